// Stand-in for the absent IDE host: the C-family language kinds.
package com.jetbrains.cidr.lang;

public enum CLanguageKind implements OCLanguageKind {
  C(false, "C", "C"), CPP(true, "C++", "C++"), OBJ_C(false, "Objective-C", "ObjC"), OBJ_CPP(true, "Objective-C++", "ObjC++"),
  CUDA(true, "CUDA", "CUDA");

  private final boolean myCpp;
  private final String myDisplayName;
  private final String myShortDisplayName;

  CLanguageKind(boolean cpp, String displayName, String shortDisplayName) {
    myCpp = cpp;
    myDisplayName = displayName;
    myShortDisplayName = shortDisplayName;
  }

  @Override
  public String getDisplayName() { return myDisplayName; }

  @Override
  public String getShortDisplayName() { return myShortDisplayName; }

  @Override
  public boolean isObjC() { return this == OBJ_C || this == OBJ_CPP; }

  @Override
  public boolean isCuda() { return this == CUDA; }

  @Override
  public boolean isCpp() { return myCpp; }

  @Override
  public String getDefaultSourceExtension() {
    return switch (this) {
      case C -> "c";
      case OBJ_C -> "m";
      case OBJ_CPP -> "mm";
      case CUDA -> "cu";
      default -> "cpp";
    };
  }
}
