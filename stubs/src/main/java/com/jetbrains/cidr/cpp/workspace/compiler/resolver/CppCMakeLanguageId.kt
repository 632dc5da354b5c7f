// Stand-in for the absent IDE host: the languages whose compiler information CMake writes, with that file's name.
package com.jetbrains.cidr.cpp.workspace.compiler.resolver

enum class CppCMakeLanguageId(val cmakeOutputFileName: String) {
  C("CMakeCCompiler.cmake"),
  CXX("CMakeCXXCompiler.cmake"),
  CUDA("CMakeCUDACompiler.cmake"),
  OBJC("CMakeOBJCCompiler.cmake"),
  OBJCXX("CMakeOBJCXXCompiler.cmake"),
}
