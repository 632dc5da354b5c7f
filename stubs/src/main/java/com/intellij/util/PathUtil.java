// Stand-in for the absent IDE host: path helpers.
package com.intellij.util;

public final class PathUtil {
  public static String toSystemIndependentName(String path) { return path.replace('\\', '/'); }
}
