// Stand-in for the absent IDE host: the clang `__has_feature` ids of compiler features.
package com.jetbrains.cidr.lang.workspace.compiler

object ClangFeatures {
  @JvmStatic
  fun getClangIdForFeature(feature: OCCompilerFeatures.Feature): String? = when (feature) {
    OCCompilerFeatures.Feature.CXX_RVALUE_REFERENCES -> "cxx_rvalue_references"
    OCCompilerFeatures.Feature.CXX_CONSTEXPR -> "cxx_constexpr"
    OCCompilerFeatures.Feature.CXX_LAMBDAS -> "cxx_lambdas"
    OCCompilerFeatures.Feature.CXX_GENERIC_LAMBDAS -> "cxx_generic_lambdas"
    OCCompilerFeatures.Feature.OBJC_ARC -> "objc_arc"
    OCCompilerFeatures.Feature.OBJC_ARRAY_LITERALS -> "objc_array_literals"
    else -> null
  }
}

/** The macro standing for `__has_feature(id)` in the defines a test workspace gives. */
fun clangFeatureMacro(clangId: String): String = "__has_feature_$clangId"
