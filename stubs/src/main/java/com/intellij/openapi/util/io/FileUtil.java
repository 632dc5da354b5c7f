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

  public static java.io.File createTempDirectory(String prefix, String suffix) throws java.io.IOException {
    return java.nio.file.Files.createTempDirectory(prefix + (suffix == null ? "" : suffix)).toFile();
  }

  public static java.io.File createTempFile(String prefix, String suffix) throws java.io.IOException {
    return java.io.File.createTempFile(prefix, suffix == null ? ".tmp" : suffix);
  }

  public static void writeToFile(java.io.File file, String text) throws java.io.IOException {
    java.nio.file.Files.writeString(file.toPath(), text);
  }

  /** Deletes the file or directory with all it holds; false if something stays. */
  public static boolean delete(java.io.File file) {
    java.io.File[] children = file.isDirectory() ? file.listFiles() : null;
    if (children != null) for (java.io.File child : children) delete(child);
    return file.delete() || !file.exists();
  }
}
