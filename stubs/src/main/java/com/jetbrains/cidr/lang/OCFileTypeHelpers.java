// Stand-in for the absent IDE host: the language a source file's extension names (headers name none).
package com.jetbrains.cidr.lang;

import java.util.Locale;

public final class OCFileTypeHelpers {
  private OCFileTypeHelpers() {}

  public static boolean isHeaderFile(String fileName) {
    int dot = fileName.lastIndexOf('.');
    if (dot < 0) return false;
    return switch (fileName.substring(dot + 1).toLowerCase(Locale.ROOT)) {
      case "h", "hh", "hpp", "hxx", "h++", "inl", "tcc", "cuh" -> true;
      default -> false;
    };
  }

  /** A C/C++/CUDA source or header file by its extension. */
  public static boolean isKnownFileType(String fileName) {
    return isHeaderFile(fileName) || getLanguageKind(fileName) != null;
  }

  public static OCLanguageKind getLanguageKind(String fileName) {
    int dot = fileName.lastIndexOf('.');
    if (dot < 0) return null;
    String extension = fileName.substring(dot + 1);
    if (extension.equals("C")) return OCLanguageKind.CPP;
    return switch (extension.toLowerCase(Locale.ROOT)) {
      case "c" -> OCLanguageKind.C;
      case "cpp", "cc", "cxx", "c++", "cp", "ixx", "cppm" -> OCLanguageKind.CPP;
      case "m" -> OCLanguageKind.OBJ_C;
      case "mm" -> OCLanguageKind.OBJ_CPP;
      case "cu" -> OCLanguageKind.CUDA;
      default -> null;
    };
  }

  public static boolean isSourceFile(String fileName) { return !isHeaderFile(fileName) && getLanguageKind(fileName) != null; }
}
