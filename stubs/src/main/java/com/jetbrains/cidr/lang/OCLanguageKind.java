// Stand-in for the absent IDE host: the language a source file is compiled as.
package com.jetbrains.cidr.lang;

public enum OCLanguageKind {
  C(false, "C", "C"), CPP(true, "C++", "C++"), OBJ_C(false, "Objective-C", "ObjC"), OBJ_CPP(true, "Objective-C++", "ObjC++"),
  CUDA(true, "CUDA", "CUDA");

  private final boolean myCpp;
  private final String myDisplayName;
  private final String myShortDisplayName;

  OCLanguageKind(boolean cpp, String displayName, String shortDisplayName) {
    myCpp = cpp;
    myDisplayName = displayName;
    myShortDisplayName = shortDisplayName;
  }

  public String getDisplayName() { return myDisplayName; }

  public String getShortDisplayName() { return myShortDisplayName; }

  public boolean isObjC() { return this == OBJ_C || this == OBJ_CPP; }

  public boolean isCuda() { return this == CUDA; }

  public boolean isCpp() {
    return myCpp;
  }
}
