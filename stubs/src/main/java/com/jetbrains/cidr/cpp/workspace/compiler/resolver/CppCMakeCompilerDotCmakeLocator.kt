// Stand-in for the absent IDE host: finds the CMake<LANG>Compiler.cmake file CMake wrote into a build directory.
package com.jetbrains.cidr.cpp.workspace.compiler.resolver

import java.nio.file.Path

interface CppCMakeCompilerDotCmakeLocator {
  fun locate(projectDirectory: Path, languageId: CppCMakeLanguageId): Path?
}
