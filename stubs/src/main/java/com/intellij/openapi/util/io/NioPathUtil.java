// Stand-in for the host's API: a path string as a file-system path.
package com.intellij.openapi.util.io;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;

public final class NioPathUtil {
  private NioPathUtil() {}

  /** The path, or null when the string is not a valid path here. */
  public static Path toNioPathOrNull(String path) {
    try {
      return path == null ? null : Path.of(path);
    }
    catch (InvalidPathException e) {
      return null;
    }
  }
}
