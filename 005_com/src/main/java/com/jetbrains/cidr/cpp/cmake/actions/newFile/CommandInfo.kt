/*
 * Pairs a variable reference string with a CMake command.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.jetbrains.cmake.psi.CMakeCommand

private data class CommandInfo(val varRef: String, val command: CMakeCommand)
