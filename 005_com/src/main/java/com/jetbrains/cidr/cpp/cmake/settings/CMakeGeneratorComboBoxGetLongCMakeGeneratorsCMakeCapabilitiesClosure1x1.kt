/*
 * Coroutine body that asks the CMake executable tool for its capabilities. An ExecutionException
 * is logged at info level and turned into a null result, so the caller sees null instead of a
 * failure. Other exceptions still propagate.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.execution.ExecutionException
import com.jetbrains.cidr.cpp.cmake.execution.CMakeCapabilities
import com.jetbrains.cidr.cpp.cmake.execution.safeGetCMakeCapabilities
import com.jetbrains.cidr.cpp.toolchains.CMakeExecutableTool
import kotlinx.coroutines.CoroutineScope

internal class CMakeGeneratorComboBoxGetLongCMakeGeneratorsCMakeCapabilitiesClosure1x1(
  private val executableTool: CMakeExecutableTool,
) : suspend (CoroutineScope) -> CMakeCapabilities? {
  override suspend fun invoke(scope: CoroutineScope): CMakeCapabilities? = try {
    executableTool.safeGetCMakeCapabilities()
  }
  catch (e: ExecutionException) {
    LOG.info("Failed to get CMake capabilities", e)
    null
  }
}
