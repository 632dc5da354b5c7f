// Stand-in for the absent IDE host: a value a CMake script sets, either one string or a list.
package com.jetbrains.cidr.cpp.workspace.compiler.resolver

sealed class CppCMakeLanguageVariable {
  data class CppCMakeLanguageString(val value: String) : CppCMakeLanguageVariable()
  data class CppCMakeLanguageList(val value: List<String>) : CppCMakeLanguageVariable()
}
