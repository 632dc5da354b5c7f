// Stand-in for the absent IDE host: the C and C++ language kinds.
package com.jetbrains.cidr.lang;

public final class CLanguageKind {
  public static final OCLanguageKind C = OCLanguageKind.C;
  public static final OCLanguageKind CPP = OCLanguageKind.CPP;

  private CLanguageKind() {}
}
