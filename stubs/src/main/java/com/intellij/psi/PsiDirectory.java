// Stand-in for the host's API: a directory as PSI.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public class PsiDirectory {
  private final VirtualFile file;

  public PsiDirectory(VirtualFile file) { this.file = file; }

  public VirtualFile getVirtualFile() { return file; }

  public String getName() { return file.getName(); }
}
