// Stand-in for the absent IDE host: file name helpers.
package com.intellij.openapi.util.io;

public final class FileUtil {
  private FileUtil() {}

  /** Replaces the characters a file name may not hold ('/', '\\', ':', '*', '?', '"', '<', '>', '|', controls) with '_';
   *  strict also replaces everything but letters, digits and "_-.". */
  public static String sanitizeFileName(String name, boolean strict) {
    StringBuilder sb = new StringBuilder(name.length());
    for (char c : name.toCharArray()) {
      boolean bad = c < 32 || "/\\:*?\"<>|".indexOf(c) >= 0 || (strict && !Character.isLetterOrDigit(c) && "_-.".indexOf(c) < 0);
      sb.append(bad ? '_' : c);
    }
    return sb.toString();
  }
}
