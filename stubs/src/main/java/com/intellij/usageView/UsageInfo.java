// Stand-in for the host's API: one usage found: its element, file and range.
package com.intellij.usageView;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class UsageInfo {
  private final PsiElement element;
  private final PsiFile file;
  private final TextRange segment;

  public UsageInfo(PsiElement element, PsiFile file, TextRange segment) {
    this.element = element;
    this.file = file;
    this.segment = segment;
  }

  public PsiElement getElement() { return element; }

  public PsiFile getFile() { return file; }

  public VirtualFile getVirtualFile() { return file == null ? null : file.getVirtualFile(); }

  public TextRange getSegment() { return segment; }
}
