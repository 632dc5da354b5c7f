// Stand-in for the absent IDE host: a kind of CMake-based project (plain CMake here): its name and tool window icon.
package com.jetbrains.cidr.cpp.cmake.flavor

import javax.swing.Icon

open class CMakeFlavor(val projectType: String, val toolwindowIcon: Icon?) {
  companion object {
    @JvmField
    val PLAIN = CMakeFlavor("CMake", null)
  }

  override fun toString(): String = projectType
}
