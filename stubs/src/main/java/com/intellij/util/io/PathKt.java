// Stand-in for the absent IDE host: path helpers.
package com.intellij.util.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

public final class PathKt {
  private PathKt() {}

  /** The path's attributes, null when it does not exist. */
  public static BasicFileAttributes basicAttributesIfExists(Path path) throws IOException {
    if (!Files.exists(path)) return null;
    return Files.readAttributes(path, BasicFileAttributes.class);
  }
}
