/*
 * Lists the CMake commands that declare targets and offers a lookup that tells whether a command
 * name is one of them.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.TargetType

enum class CMakeTargetType(override val commandName: String) : TargetType {
  ADD_EXECUTABLE("add_executable"),
  ADD_LIBRARY("add_library"),
  CUDA_ADD_EXECUTABLE("cuda_add_executable"),
  CUDA_ADD_LIBRARY("cuda_add_library"),
  QT_ADD_EXECUTABLE("qt_add_executable"),
  QT_ADD_LIBRARY("qt_add_library"),
  QT6_ADD_EXECUTABLE("qt6_add_executable"),
  QT6_ADD_LIBRARY("qt6_add_library")
}


/**
 * The lookup lowercases its input before matching, so "ADD_LIBRARY" matches, while any command not
 * in the enum returns false.
 */
private val values = CMakeTargetType.entries.map { it.commandName }.toHashSet()
fun isTargetCommand(commandName: String) = values.contains(commandName.lowercase())
