@file:JvmName("CMakePythonConstantsKt")

package com.jetbrains.cidr.cpp.cmake.python

/**
 * Stores ID of Boolean advanced setting that enables passing the Python interpreter to CMake.
 */
const val CMAKE_PYTHON_SETTING_ID = "cmake.python.propagate.interpreter"
