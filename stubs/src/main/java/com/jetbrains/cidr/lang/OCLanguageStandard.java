// Stand-in for the absent IDE host: a C or C++ language standard.
package com.jetbrains.cidr.lang;

public enum OCLanguageStandard {
  C89, C99, C11, C17, CPP98, CPP11, CPP14, CPP17, CPP20
}
