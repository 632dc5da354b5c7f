// Stand-in for the absent IDE host: a change of one file.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

public class VFileEvent {
  private final VirtualFile file;

  public VFileEvent(VirtualFile file) { this.file = file; }

  public VirtualFile getFile() { return file; }

  public String getPath() { return file.getPath(); }
}
