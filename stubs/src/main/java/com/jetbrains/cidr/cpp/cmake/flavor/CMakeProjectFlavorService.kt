// Stand-in for the absent IDE host: which CMake flavor a project is (plain CMake: no other flavor is installed here).
package com.jetbrains.cidr.cpp.cmake.flavor

import com.intellij.openapi.project.Project

class CMakeProjectFlavorService(private val project: Project) {
  val flavor: CMakeFlavor
    get() = CMakeFlavor.PLAIN

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CMakeProjectFlavorService = project.getService(CMakeProjectFlavorService::class.java)
  }
}
