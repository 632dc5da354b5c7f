// Stand-in for the host's API: the views (one per language) of a file's PSI.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

public class FileViewProvider {
  private final PsiFile file;

  public FileViewProvider(PsiFile file) { this.file = file; }

  public VirtualFile getVirtualFile() { return file.getVirtualFile(); }

  /** The file's PSI in a language; a file here has one view, whatever the language. */
  public PsiFile getPsi(Language language) { return file; }

  public java.util.List<PsiFile> getAllFiles() { return java.util.List.of(file); }
}
