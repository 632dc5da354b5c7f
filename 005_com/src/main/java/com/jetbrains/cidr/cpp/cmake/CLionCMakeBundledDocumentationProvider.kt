/*
 * Gives the bundled CMake documentation location by returning the path that CMakeExecutableTool
 * exposes as bundledCMakeDocumentation.
 */
package com.jetbrains.cidr.cpp.cmake

import com.jetbrains.cidr.cpp.toolchains.CMakeExecutableTool
import com.jetbrains.cmake.documentation.CMakeBundledDocumentationProvider
import java.nio.file.Path

class CLionCMakeBundledDocumentationProvider : CMakeBundledDocumentationProvider {
  override fun basePath(): Path = CMakeExecutableTool.bundledCMakeDocumentation
}
