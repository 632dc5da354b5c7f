// Stand-in for the host's API: a set of files to search.
package com.intellij.psi.search;

public abstract class GlobalSearchScope {
  public boolean contains(com.intellij.openapi.vfs.VirtualFile file) { return false; }
}
