// Stand-in for the absent IDE host: virtual file helpers, reading the local file.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class VfsUtilCore {
  public static java.io.File virtualToIoFile(VirtualFile file) { return file.toNioPath().toFile(); }

  public static java.util.List<java.io.File> virtualToIoFiles(java.util.Collection<? extends VirtualFile> files) {
    java.util.List<java.io.File> result = new java.util.ArrayList<>();
    for (VirtualFile file : files) result.add(virtualToIoFile(file));
    return result;
  }

  public static String loadText(VirtualFile file) throws IOException {
    return Files.readString(file.toNioPath(), StandardCharsets.UTF_8);
  }

  public static String urlToPath(String url) {
    if (url == null) return "";
    int i = url.indexOf("://");
    return i < 0 ? url : url.substring(i + 3);
  }

  public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) { return VfsUtil.isAncestor(ancestor, file, strict); }
}
