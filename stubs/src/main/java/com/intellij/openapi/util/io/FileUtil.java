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

  public static String sanitizeFileName(String name) { return sanitizeFileName(name, true); }

  /** The path with '\\' as '/', "." and ".." segments resolved. */
  public static String toCanonicalPath(String path) {
    return path == null ? null : java.nio.file.Path.of(path).normalize().toString().replace('\\', '/');
  }

  public static String toSystemIndependentName(String path) { return path.replace('\\', '/'); }

  public static String toSystemDependentName(String path) { return path.replace(java.io.File.separatorChar == '/' ? '\\' : '/', java.io.File.separatorChar); }

  public static String getTempDirectory() { return System.getProperty("java.io.tmpdir"); }

  public static boolean createDirectory(java.io.File dir) { return dir.isDirectory() || dir.mkdirs(); }

  public static void deleteRecursively(java.nio.file.Path path) throws java.io.IOException {
    if (!java.nio.file.Files.exists(path, java.nio.file.LinkOption.NOFOLLOW_LINKS)) return;
    try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(path)) {
      for (java.nio.file.Path p : all.sorted(java.util.Comparator.reverseOrder()).toList()) java.nio.file.Files.delete(p);
    }
  }

  public static java.io.File createTempDirectory(String prefix, String suffix) throws java.io.IOException {
    return java.nio.file.Files.createTempDirectory(prefix + (suffix == null ? "" : suffix)).toFile();
  }

  /** A new directory under dir, named from prefix and suffix. */
  public static java.io.File createTempDirectory(java.io.File dir, String prefix, String suffix, boolean deleteOnExit) throws java.io.IOException {
    java.io.File created = java.nio.file.Files.createTempDirectory(dir.toPath(), prefix + (suffix == null ? "" : suffix)).toFile();
    if (deleteOnExit) created.deleteOnExit();
    return created;
  }

  /** Copies the files the filter accepts (and the directories holding them) from fromDir into toDir. */
  public static void copyDir(java.io.File fromDir, java.io.File toDir, java.io.FileFilter filter) throws java.io.IOException {
    java.nio.file.Path from = fromDir.toPath(), to = toDir.toPath();
    try (var paths = java.nio.file.Files.walk(from)) {
      for (java.nio.file.Path p : (Iterable<java.nio.file.Path>)paths::iterator) {
        if (java.nio.file.Files.isDirectory(p) || (filter != null && !filter.accept(p.toFile()))) continue;
        java.nio.file.Path target = to.resolve(from.relativize(p).toString());
        java.nio.file.Files.createDirectories(target.getParent());
        java.nio.file.Files.copy(p, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  public static java.io.File createTempFile(String prefix, String suffix) throws java.io.IOException {
    return java.io.File.createTempFile(prefix, suffix == null ? ".tmp" : suffix);
  }

  public static void writeToFile(java.io.File file, String text) throws java.io.IOException {
    java.nio.file.Files.writeString(file.toPath(), text);
  }

  public static void writeToFile(java.io.File file, byte[] content) throws java.io.IOException {
    java.nio.file.Files.write(file.toPath(), content);
  }

  public static java.io.File createTempDirectory(String prefix, String suffix, boolean deleteOnExit) throws java.io.IOException {
    java.io.File dir = createTempDirectory(prefix, suffix);
    if (deleteOnExit) dir.deleteOnExit();
    return dir;
  }

  public static java.io.File createTempFile(String prefix, String suffix, boolean deleteOnExit) throws java.io.IOException {
    java.io.File file = createTempFile(prefix, suffix);
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }

  public static String loadFile(java.io.File file, java.nio.charset.Charset charset) throws java.io.IOException {
    return java.nio.file.Files.readString(file.toPath(), charset);
  }

  /** The file's text; with convertLineSeparators, \r\n and \r become \n. */
  public static String loadFile(java.io.File file, String charset, boolean convertLineSeparators) throws java.io.IOException {
    String text = loadFile(file, java.nio.charset.Charset.forName(charset));
    return convertLineSeparators ? text.replace("\r\n", "\n").replace('\r', '\n') : text;
  }

  /** Copies the directory with all it holds into toDir (made if missing). */
  public static void copyDir(java.io.File fromDir, java.io.File toDir) throws java.io.IOException {
    java.nio.file.Path from = fromDir.toPath(), to = toDir.toPath();
    try (var paths = java.nio.file.Files.walk(from)) {
      for (java.nio.file.Path p : (Iterable<java.nio.file.Path>)paths::iterator) {
        java.nio.file.Path target = to.resolve(from.relativize(p).toString());
        if (java.nio.file.Files.isDirectory(p)) java.nio.file.Files.createDirectories(target);
        else java.nio.file.Files.copy(p, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** The files and directories under root (root included) whose name matches the pattern. */
  public static java.util.List<java.io.File> findFilesOrDirsByMask(java.util.regex.Pattern pattern, java.io.File root) {
    java.util.List<java.io.File> result = new java.util.ArrayList<>();
    if (pattern.matcher(root.getName()).matches()) result.add(root);
    java.io.File[] children = root.listFiles();
    if (children != null) for (java.io.File child : children) result.addAll(findFilesOrDirsByMask(pattern, child));
    return result;
  }

  public static boolean moveDirWithContent(java.io.File fromDir, java.io.File toDir) {
    return fromDir.renameTo(toDir);
  }

  /** Deletes the file or directory with all it holds; false if something stays. */
  public static boolean delete(java.io.File file) {
    java.io.File[] children = file.isDirectory() ? file.listFiles() : null;
    if (children != null) for (java.io.File child : children) delete(child);
    return file.delete() || !file.exists();
  }

  /** Whether ancestor holds file (or is it, unless strict). */
  public static boolean isAncestor(java.io.File ancestor, java.io.File file, boolean strict) {
    java.nio.file.Path a = ancestor.toPath().toAbsolutePath().normalize(), f = file.toPath().toAbsolutePath().normalize();
    return f.startsWith(a) && !(strict && f.equals(a));
  }

  public static boolean filesEqual(java.io.File a, java.io.File b) {
    if (a == null || b == null) return a == b;
    return a.toPath().toAbsolutePath().normalize().equals(b.toPath().toAbsolutePath().normalize());
  }

  public static int fileHashCode(java.io.File file) {
    return file == null ? 0 : file.toPath().toAbsolutePath().normalize().hashCode();
  }

  /** The path of file relative to base, or null when there is none. */
  public static String getRelativePath(java.io.File base, java.io.File file) {
    try {
      return base.toPath().toAbsolutePath().normalize().relativize(file.toPath().toAbsolutePath().normalize()).toString();
    }
    catch (IllegalArgumentException e) {
      return null;
    }
  }

  /** An Ant pattern (`*`, `?`, `**`) as a regular expression. */
  public static String convertAntToRegexp(String antPattern) {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < antPattern.length(); i++) {
      char c = antPattern.charAt(i);
      if (c == '*' && i + 1 < antPattern.length() && antPattern.charAt(i + 1) == '*') {
        out.append(".*");
        i++;
        if (i + 1 < antPattern.length() && antPattern.charAt(i + 1) == '/') i++;
      }
      else if (c == '*') out.append("[^/]*");
      else if (c == '?') out.append("[^/]");
      else if ("\\.[]{}()+-^$|".indexOf(c) >= 0) out.append('\\').append(c);
      else out.append(c);
    }
    return out.toString();
  }

  public static java.io.File createTempFile(java.io.File dir, String prefix, String suffix) throws java.io.IOException {
    return java.io.File.createTempFile(prefix, suffix == null ? ".tmp" : suffix, dir);
  }

  public static boolean exists(String path) { return path != null && new java.io.File(path).exists(); }

  public static boolean isAbsolute(String path) { return path != null && new java.io.File(path).isAbsolute(); }

  public static String getNameWithoutExtension(java.io.File file) { return FileUtilRt.getNameWithoutExtension(file.getName()); }

  public static java.util.List<String> loadLines(java.io.File file, String encoding) throws java.io.IOException {
    return java.nio.file.Files.readAllLines(file.toPath(), java.nio.charset.Charset.forName(encoding));
  }

  public static void delete(java.nio.file.Path path) { delete(path.toFile()); }

  public static void copy(java.io.File from, java.io.File to) throws java.io.IOException {
    java.nio.file.Files.createDirectories(to.toPath().getParent());
    java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
  }
}
