// Stand-in for the absent IDE host: a C or C++ language standard.
package com.jetbrains.cidr.lang;

public enum OCLanguageStandard {
  C89, C99, C11, C17, CPP98, CPP11, CPP14, CPP17, CPP20;

  public boolean isCpp() { return name().startsWith("CPP"); }

  /** Whether code of this standard has what [other] brings: same language, not older. */
  public boolean supports(OCLanguageStandard other) { return isCpp() == other.isCpp() && compareTo(other) >= 0; }

  public static OCLanguageStandard latestCpp() { return CPP20; }

  /** The value of `__cplusplus` under a C++ standard. */
  public static String getCplusplusValueForStandard(OCLanguageStandard standard) {
    return switch (standard) {
      case CPP11 -> "201103L";
      case CPP14 -> "201402L";
      case CPP17 -> "201703L";
      case CPP20 -> "202002L";
      default -> "199711L";
    };
  }

  /** The value of `__STDC_VERSION__` under a C standard (none for C89). */
  public static String getStdCValueForStandard(OCLanguageStandard standard) {
    return switch (standard) {
      case C99 -> "199901L";
      case C11 -> "201112L";
      case C17 -> "201710L";
      default -> "";
    };
  }
}
