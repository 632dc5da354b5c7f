// Stand-in for the absent IDE host: finds the virtual file of a path on this machine.
package com.intellij.openapi.vfs;

import java.nio.file.Files;
import java.nio.file.Path;

public class VirtualFileManager {
  /** File changes, told to listeners off the UI thread. */
  public static final com.intellij.util.messages.Topic<com.intellij.openapi.vfs.newvfs.BulkFileListenerBackgroundable> VFS_CHANGES_BG =
    com.intellij.util.messages.Topic.create("VFS changes (background)", com.intellij.openapi.vfs.newvfs.BulkFileListenerBackgroundable.class);
  /** File changes, told to listeners as they happen. */
  public static final com.intellij.util.messages.Topic<com.intellij.openapi.vfs.newvfs.BulkFileListener> VFS_CHANGES =
    com.intellij.util.messages.Topic.create("VFS changes", com.intellij.openapi.vfs.newvfs.BulkFileListener.class);
  private static final VirtualFileManager INSTANCE = new VirtualFileManager();

  public static VirtualFileManager getInstance() {
    return INSTANCE;
  }

  public VirtualFile findFileByNioPath(Path path) {
    if (!Files.exists(path)) return null;
    return new VirtualFile(path);
  }
}
