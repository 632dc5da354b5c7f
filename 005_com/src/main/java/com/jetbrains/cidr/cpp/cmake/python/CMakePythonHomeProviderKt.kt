/*
 * Holds the package logger and `loadPythonEnvironment`, which returns the environment produced by
 * the SDK's activate script. It returns an empty map for remote-like toolsets or when no script is
 * found.
 */
@file:JvmName("CMakePythonHomeProviderKt")

package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.cidr.cpp.cmake.CMakeRunnerStep
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.python.run.findActivateScript

/**
 * Keyed to `CMakeRunnerStep` and used for the preset parsing warning in `CMakePythonHomeProvider`.
 */
internal val LOG = Logger.getInstance(CMakeRunnerStep::class.java)

fun loadPythonEnvironment(cppEnvironment: CPPEnvironment, localSdkPath: String): Map<String, String> {
  if (cppEnvironment.toolSet.kind.isRemoteLike) return mapOf()

    // Only the script path from the returned pair is used.
    val localActivate = findActivateScript(localSdkPath, null)?.first ?: return mapOf()
    // The script is read on top of the C++ environment's current variables, and the result becomes
    // the variables merged into the CMake run.
    return cppEnvironment.readEnvironment(localActivate, cppEnvironment.environment)
}
