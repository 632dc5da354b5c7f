// Stand-in for the host's API: the file system service.
package com.intellij.openapi.vfs.newvfs;

public class ManagingFS {
  private static final ManagingFS INSTANCE = new ManagingFS();

  public static ManagingFS getInstance() { return INSTANCE; }
}
