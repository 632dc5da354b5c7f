// Stand-in for the host's test API: the code-insight fixture of a CMake test project.
package com.jetbrains.cmake;

import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;

public class CMakeCodeInsightFixture {
  private final CMakeProjectFixture projectFixture;

  public CMakeCodeInsightFixture(CMakeProjectFixture projectFixture) { this.projectFixture = projectFixture; }

  public CMakeProjectFixture getProjectFixture() { return projectFixture; }
}
