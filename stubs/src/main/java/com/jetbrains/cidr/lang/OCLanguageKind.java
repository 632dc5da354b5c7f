// Stand-in for the absent IDE host: the language a source file is compiled as; the kinds themselves are those of
// CLanguageKind (C, C++, Objective-C, Objective-C++, CUDA).
package com.jetbrains.cidr.lang;

public interface OCLanguageKind {
  OCLanguageKind C = CLanguageKind.C;
  OCLanguageKind CPP = CLanguageKind.CPP;
  OCLanguageKind OBJ_C = CLanguageKind.OBJ_C;
  OCLanguageKind OBJ_CPP = CLanguageKind.OBJ_CPP;
  OCLanguageKind CUDA = CLanguageKind.CUDA;

  String name();

  String getDisplayName();

  String getShortDisplayName();

  boolean isObjC();

  boolean isCuda();

  boolean isCpp();

  /** The kinds there are. */
  static OCLanguageKind[] values() { return CLanguageKind.values(); }

  /** The kind of that name (C, CPP, OBJ_C, OBJ_CPP, CUDA). */
  static OCLanguageKind valueOf(String name) { return CLanguageKind.valueOf(name); }

  /** The extension of a source file in the language. */
  String getDefaultSourceExtension();
}
