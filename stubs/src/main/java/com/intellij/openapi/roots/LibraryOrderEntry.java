// Stand-in for the host's API: a library dependency of a module, with its roots by kind.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

public interface LibraryOrderEntry extends OrderEntry {
  String[] getRootUrls(OrderRootType type);

  VirtualFile[] getRootFiles(OrderRootType type);

  com.intellij.openapi.roots.libraries.Library getLibrary();
}
