// Stand-in for the absent IDE host: the settings page of one CMake profile: the CMake options field its table edits.
package com.jetbrains.cidr.cpp.cmake.settings

open class CMakeProfileConfigurable(var cmakeOptions: String) {
  var isDisposed: Boolean = false
}
