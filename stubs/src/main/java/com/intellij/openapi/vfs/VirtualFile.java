// Stand-in for the absent IDE host: a file of the host's virtual file system.
package com.intellij.openapi.vfs;

public abstract class VirtualFile {
  public abstract String getName();
}
