// Stand-in for the host's API: a root in which a compiler configuration's headers are searched.
package com.jetbrains.cidr.lang.workspace.headerRoots;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class HeadersSearchRoot {
  /** The directory searched, when it exists. */
  public abstract VirtualFile getVirtualFile();
}
