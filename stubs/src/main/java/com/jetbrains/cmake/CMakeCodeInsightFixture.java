// Stand-in for the host's test API: the code-insight fixture of a CMake test project.
package com.jetbrains.cmake;

import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;

public class CMakeCodeInsightFixture implements com.jetbrains.cidr.CidrCodeInsightFixtureMarker {
  private final CMakeProjectFixture projectFixture;

  public CMakeCodeInsightFixture(CMakeProjectFixture projectFixture) { this.projectFixture = projectFixture; }

  /** A fixture whose test files are under the path, with the extension. */
  public CMakeCodeInsightFixture(CMakeProjectFixture projectFixture, String testFilesPath, String testFilesExtension) {
    this(projectFixture);
  }

  public CMakeProjectFixture getProjectFixture() { return projectFixture; }

  /** Nothing to prepare here: the project fixture holds the project. */
  @Override
  public void setUp() {}

  @Override
  public void tearDown() {}
}
