// Stand-in for the absent IDE host: the GCC/clang compiler support's predefined test macros.
package com.jetbrains.cidr.lang.workspace.compiler

object GCCCompiler {
  @JvmStatic
  fun getClangTestMacros(): List<String> = listOf("#define __has_feature(x) __has_feature_##x", "#define __has_extension(x) 0")

  @JvmStatic
  fun getGCCBuiltInFunctionMacros(): List<String> = listOf("#define __builtin_expect(e, c) (e)", "#define __builtin_offsetof(t, m) ((unsigned long)&((t*)0)->m)")
}
