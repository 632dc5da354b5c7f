// Stand-in for the absent IDE host: CMake PSI helpers.
package com.jetbrains.cmake.psi.util;

import com.jetbrains.cmake.psi.CMakeCommand;

public final class CMakePsiUtils {
  private CMakePsiUtils() {}

  public static String findCommandName(CMakeCommand command) { return command == null ? null : command.getName(); }

  /** Whether the command has this name (CMake command names are case-insensitive). */
  public static boolean isCommand(CMakeCommand command, String name) { return command.getName().equalsIgnoreCase(name); }
}
