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

  public static String getTempDirectory() { return System.getProperty("java.io.tmpdir"); }

  public static boolean createDirectory(java.io.File dir) { return dir.isDirectory() || dir.mkdirs(); }

  public static void deleteRecursively(java.nio.file.Path path) throws java.io.IOException {
    if (!java.nio.file.Files.exists(path, java.nio.file.LinkOption.NOFOLLOW_LINKS)) return;
    try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(path)) {
      for (java.nio.file.Path p : all.sorted(java.util.Comparator.reverseOrder()).toList()) java.nio.file.Files.delete(p);
    }
  }

  public static void copyDir(java.io.File from, java.io.File to) throws java.io.IOException {
    java.nio.file.Path src = from.toPath(), dst = to.toPath();
    try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(src)) {
      for (java.nio.file.Path p : all.toList()) {
        java.nio.file.Path target = dst.resolve(src.relativize(p).toString());
        if (java.nio.file.Files.isDirectory(p)) java.nio.file.Files.createDirectories(target);
        else java.nio.file.Files.copy(p, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
