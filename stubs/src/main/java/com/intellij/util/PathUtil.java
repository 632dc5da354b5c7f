// Stand-in for the absent IDE host: path helpers.
package com.intellij.util;

public final class PathUtil {
  /** The name with characters not allowed in file names replaced by '_'. */
  public static String suggestFileName(String text) { return text.replaceAll("[\\\\/:*?\"<>|\\s]", "_"); }

  public static String toSystemIndependentName(String path) { return path.replace('\\', '/'); }

  public static String toSystemDependentName(String path) { return path.replace('/', java.io.File.separatorChar).replace('\\', java.io.File.separatorChar); }
}
