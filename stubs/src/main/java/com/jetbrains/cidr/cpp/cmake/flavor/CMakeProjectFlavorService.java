// Stand-in for the absent IDE host: which CMake flavor a project is (plain CMake: no other flavor is installed here).
package com.jetbrains.cidr.cpp.cmake.flavor;

import com.intellij.openapi.project.Project;

public final class CMakeProjectFlavorService {
  public CMakeProjectFlavorService(Project project) {}

  public static CMakeProjectFlavorService getInstance(Project project) { return project.getService(CMakeProjectFlavorService.class); }

  public CMakeFlavor getFlavor() { return CMakeFlavor.PLAIN; }
}
