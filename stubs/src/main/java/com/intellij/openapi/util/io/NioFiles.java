// Stand-in for the absent IDE host: java.nio file helpers.
package com.intellij.openapi.util.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public final class NioFiles {
  private NioFiles() {}

  public static Path createDirectories(Path path) throws IOException { return Files.createDirectories(path); }

  /** Creates the path's parent directories; returns the path. */
  public static Path createParentDirectories(Path path) throws IOException {
    Path parent = path.getParent();
    if (parent != null) Files.createDirectories(parent);
    return path;
  }

  /** Deletes the file or the directory with all it holds; a missing path is no error. */
  public static void deleteRecursively(Path path) throws IOException {
    if (!Files.exists(path, LinkOption.NOFOLLOW_LINKS)) return;
    try (Stream<Path> paths = Files.walk(path)) {
      for (Path p : paths.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
    }
  }
}
