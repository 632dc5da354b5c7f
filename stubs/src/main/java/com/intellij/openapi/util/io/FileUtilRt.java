// Stand-in for the absent IDE host: file name helpers.
package com.intellij.openapi.util.io;

public final class FileUtilRt {
  private FileUtilRt() {}

  /** Whether the file name ends with "." + extension (case-insensitively). */
  public static String toSystemIndependentName(String path) { return path.replace('\\', '/'); }

  public static String toSystemDependentName(String path) { return path.replace('/', java.io.File.separatorChar).replace('\\', java.io.File.separatorChar); }

  public static boolean extensionEquals(String fileName, String extension) {
    int dot = fileName.lastIndexOf('.');
    return dot >= 0 && fileName.substring(dot + 1).equalsIgnoreCase(extension);
  }

  public static String getNameWithoutExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }
}
