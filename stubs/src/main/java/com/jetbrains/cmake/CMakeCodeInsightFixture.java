// Stand-in for the host's test API: the code-insight fixture of a CMake test project.
package com.jetbrains.cmake;

import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.CidrCodeInsightFixtureAdapter;
import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;

public class CMakeCodeInsightFixture extends CidrCodeInsightFixture {
  public CMakeCodeInsightFixture(CMakeProjectFixture projectFixture) { this(projectFixture, null, null); }

  /** A fixture whose test files are under the path, with the extension. */
  public CMakeCodeInsightFixture(CMakeProjectFixture projectFixture, String testFilesPath, String testFilesExtension) {
    super(projectFixture, new CidrCodeInsightFixtureAdapter<>(projectFixture) {
      @Override
      public void addFileToProject(VirtualFile file) {
        throw new UnsupportedOperationException("a CMake project's files come from its CMakeLists.txt");
      }

      @Override
      public void removeFileFromProject(VirtualFile file) {
        throw new UnsupportedOperationException("a CMake project's files come from its CMakeLists.txt");
      }
    }, testFilesPath, testFilesExtension);
  }

  public CMakeProjectFixture getProjectFixture() { return (CMakeProjectFixture)myProjectFixture; }

  /** Nothing to prepare here: the project fixture holds the project. */
  @Override
  public void setUp() {}

  @Override
  public void tearDown() {}
}
