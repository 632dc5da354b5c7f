// Stand-in for the absent IDE host: finds the virtual file of a path on this machine.
package com.intellij.openapi.vfs;

import java.nio.file.Files;
import java.nio.file.Path;

public class VirtualFileManager {
  private static final VirtualFileManager INSTANCE = new VirtualFileManager();

  public static VirtualFileManager getInstance() {
    return INSTANCE;
  }

  public VirtualFile findFileByNioPath(Path path) {
    if (!Files.exists(path)) return null;
    return new VirtualFile(path);
  }
}
