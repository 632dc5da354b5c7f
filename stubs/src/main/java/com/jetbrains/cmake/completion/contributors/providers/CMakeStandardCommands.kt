// Stand-in for the absent IDE host: names of CMake's standard commands.
package com.jetbrains.cmake.completion.contributors.providers

object CMakeStandardCommands {
  const val SET_COMMAND_NAME = "set"
  const val SET_PROPERTY_COMMAND_NAME = "set_property"
  const val SET_TARGET_PROPERTIES = "set_target_properties"
}
