// Stand-in for the absent IDE host: the language a source file is compiled as.
package com.jetbrains.cidr.lang;

public enum OCLanguageKind {
  C(false), CPP(true), OBJ_C(false), OBJ_CPP(true);

  private final boolean myCpp;

  OCLanguageKind(boolean cpp) {
    myCpp = cpp;
  }

  public boolean isCpp() {
    return myCpp;
  }
}
