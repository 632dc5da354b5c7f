package com.jetbrains.cidr.cpp.cmake.model;

import com.intellij.openapi.util.NlsSafe;

@SuppressWarnings("UnusedDeclaration")
public final class CMakeCacheVariables {
  // CMake reserves cache entries whose names begin with CMAKE_ for its own use.
  // Here we collect such variables that we process, plus a few related ones.

  @NlsSafe public static final String CMAKE_BUILD_TYPE = "CMAKE_BUILD_TYPE";
  /** Path to the build tool used by the generator */
  @NlsSafe public static final String CMAKE_MAKE_PROGRAM = "CMAKE_MAKE_PROGRAM";
  @NlsSafe public static final String CMAKE_SH = "CMAKE_SH";
  @NlsSafe public static final String CMAKE_C_COMPILER = "CMAKE_C_COMPILER";
  @NlsSafe public static final String CMAKE_CXX_COMPILER = "CMAKE_CXX_COMPILER";
  @NlsSafe public static final String CMAKE_C_FLAGS = "CMAKE_C_FLAGS";
  @NlsSafe public static final String CMAKE_CXX_FLAGS = "CMAKE_CXX_FLAGS";
  @NlsSafe public static final String CMAKE_TOOLCHAIN_FILE = "CMAKE_TOOLCHAIN_FILE";
  /** The directory in the build tree where the cache file is put */
  @NlsSafe public static final String CMAKE_CACHEFILE_DIR = "CMAKE_CACHEFILE_DIR";
  /** Path to the source dir */
  @NlsSafe public static final String CMAKE_HOME_DIRECTORY = "CMAKE_HOME_DIRECTORY";
  /** Name of generator */
  @NlsSafe public static final String CMAKE_GENERATOR = "CMAKE_GENERATOR";
  /** Name of extra generator */
  @NlsSafe public static final String CMAKE_EXTRA_GENERATOR = "CMAKE_EXTRA_GENERATOR";
  /** Extra first argument of the compiler command line for the given language */
  @NlsSafe public static final String CMAKE_LANG_COMPILER_ARG1 = "CMAKE_<LANG>_COMPILER_ARG1";
  /** Target type used by try_compile() */
  @NlsSafe public static final String CMAKE_TRY_COMPILE_TARGET_TYPE = "CMAKE_TRY_COMPILE_TARGET_TYPE";
  @NlsSafe public static final String CMAKE_TRY_COMPILE_TARGET_STATIC_LIBRARY = "STATIC_LIBRARY";
  /** Path to the macOS SDK */
  @NlsSafe public static final String CMAKE_OSX_SYSROOT = "CMAKE_OSX_SYSROOT";

  @NlsSafe public static final String CMAKE_COLOR_DIAGNOSTICS_ENV = "CMAKE_COLOR_DIAGNOSTICS";

  @NlsSafe public static final String ON = "ON";

  // Variables of CMake's FindPython, FindPython2 and FindPython3 modules
  @NlsSafe public static final String PYTHON_EXECUTABLE = "Python_EXECUTABLE";
  @NlsSafe public static final String PYTHON2_EXECUTABLE = "Python2_EXECUTABLE";
  @NlsSafe public static final String PYTHON3_EXECUTABLE = "Python3_EXECUTABLE";
}
