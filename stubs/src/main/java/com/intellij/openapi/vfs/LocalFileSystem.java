// Stand-in for the absent IDE host: the local file system of the virtual file system.
package com.intellij.openapi.vfs;

import java.nio.file.Files;
import java.nio.file.Path;

public class LocalFileSystem {
  private static final LocalFileSystem INSTANCE = new LocalFileSystem();

  public static LocalFileSystem getInstance() { return INSTANCE; }

  public VirtualFile findFileByNioFile(Path path) { return Files.exists(path) ? new VirtualFile(path) : null; }

  public VirtualFile refreshAndFindFileByIoFile(java.io.File file) { return findFileByNioFile(file.toPath()); }

  public VirtualFile findFileByIoFile(java.io.File file) { return findFileByNioFile(file.toPath()); }

  /** The stand-in reads the disk directly: nothing to refresh. */
  public void refreshIoFiles(java.util.Collection<? extends java.io.File> files) {}

  public VirtualFile findFileByPath(String path) { return findFileByNioFile(Path.of(path)); }

  /** The stand-in reads the disk directly: nothing to refresh; onFinish runs at once. */
  public void refreshNioFiles(java.util.Collection<? extends Path> files, boolean async, boolean recursive, Runnable onFinish) {
    if (onFinish != null) onFinish.run();
  }
}
