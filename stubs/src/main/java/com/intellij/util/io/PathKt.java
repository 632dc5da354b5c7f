// Stand-in for the absent IDE host: path helpers.
package com.intellij.util.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

public final class PathKt {
  private PathKt() {}

  /** Deletes the file or directory tree, if there. */
  public static void delete(Path path) throws IOException {
    if (!Files.exists(path, java.nio.file.LinkOption.NOFOLLOW_LINKS)) return;
    if (Files.isDirectory(path, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
      try (var children = Files.list(path)) {
        for (Path child : (Iterable<Path>)children::iterator) delete(child);
      }
    }
    Files.delete(path);
  }

  /** The path's attributes, null when it does not exist. */
  public static BasicFileAttributes basicAttributesIfExists(Path path) throws IOException {
    if (!Files.exists(path)) return null;
    return Files.readAttributes(path, BasicFileAttributes.class);
  }

  /** Writes the text (UTF-8), making the parent directories. */
  public static Path write(Path path, String text) {
    try {
      if (path.getParent() != null) Files.createDirectories(path.getParent());
      return Files.writeString(path, text);
    }
    catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }
}
