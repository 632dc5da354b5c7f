// Stand-in for the absent IDE host: compiler features a resolve configuration declares (language features by the
// standard that brings them, and the language standard itself).
package com.jetbrains.cidr.lang.workspace.compiler

import com.jetbrains.cidr.lang.OCLanguageStandard

object OCCompilerFeatures {
  /** Drops the features cached for a project's files (none are cached here). */
  @JvmStatic
  fun resetFeatures(project: com.intellij.openapi.project.Project) {}

  interface Type<T>

  @JvmField
  val LANGUAGE_STANDARD: Type<OCLanguageStandard> = object : Type<OCLanguageStandard> {
    override fun toString() = "LANGUAGE_STANDARD"
  }

  enum class TypeSize : Type<Short> { SIZE_T, LONG, DOUBLE, LONG_DOUBLE }

  enum class Feature(val availableInStandard: OCLanguageStandard?) : Type<Boolean> {
    CXX_RVALUE_REFERENCES(OCLanguageStandard.CPP11),
    CXX_CONSTEXPR(OCLanguageStandard.CPP11),
    CXX_LAMBDAS(OCLanguageStandard.CPP11),
    CXX_GENERIC_LAMBDAS(OCLanguageStandard.CPP14),
    CXX_INLINE_VARIABLES(OCLanguageStandard.CPP17),
    CXX_CONCEPTS(OCLanguageStandard.CPP20),
    OBJC_ARC(null),
    OBJC_ARRAY_LITERALS(null),
  }
}
