// Stand-in for the absent IDE host: virtual file helpers, writing the local file.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class VfsUtil {
  private VfsUtil() {}

  public static void saveText(VirtualFile file, String text) throws IOException {
    Files.writeString(file.toNioPath(), text, StandardCharsets.UTF_8);
  }

  /** Whether [ancestor] contains [file] (or is it, unless strict). */
  public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) {
    java.nio.file.Path a = ancestor.toNioPath().toAbsolutePath().normalize();
    java.nio.file.Path f = file.toNioPath().toAbsolutePath().normalize();
    return f.startsWith(a) && !(strict && f.equals(a));
  }

  /** The file at the path, or null when there is none (files are read from disk each time: nothing to refresh). */
  public static VirtualFile findFile(java.nio.file.Path path, boolean refreshIfNeeded) {
    return LocalFileSystem.getInstance().findFileByIoFile(path.toFile());
  }

  /** Files are read from disk each time here: nothing to refresh. */
  public static void markDirtyAndRefresh(boolean async, boolean recursive, boolean reloadChildren, VirtualFile... files) {}
}
