// Stand-in for the host's API: the CMake language plug-in's extension naming where CMake's bundled help lies.
package com.jetbrains.cmake.documentation

import java.nio.file.Path

interface CMakeBundledDocumentationProvider {
  fun basePath(): Path
}
