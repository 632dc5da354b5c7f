// Stand-in for the absent IDE host: a parsed file: its name and text, carrying user data.
package com.intellij.psi;

import com.intellij.openapi.util.UserDataHolderBase;

public class PsiFile extends UserDataHolderBase implements PsiElement, com.intellij.navigation.NavigationItem {
  private final String name;
  private final String text;

  public PsiFile(String name, String text) {
    this.name = name;
    this.text = text;
  }

  private com.intellij.openapi.vfs.VirtualFile virtualFile;

  public PsiFile(com.intellij.openapi.vfs.VirtualFile virtualFile, String text) {
    this(virtualFile.getName(), text);
    this.virtualFile = virtualFile;
  }

  private com.intellij.openapi.project.Project project;

  public PsiFile(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile virtualFile, String text) {
    this(virtualFile, text);
    this.project = project;
  }

  public com.intellij.openapi.project.Project getProject() { return project; }

  public com.intellij.openapi.vfs.VirtualFile getVirtualFile() { return virtualFile; }

  public boolean isValid() { return virtualFile == null || virtualFile.isValid(); }

  public String getName() { return name; }

  public String getText() { return text; }

  public com.intellij.openapi.fileTypes.FileType getFileType() {
    return virtualFile != null ? virtualFile.getFileType()
                               : com.intellij.openapi.fileTypes.FileTypeManager.getInstance().getFileTypeByFileName(name);
  }

  /** The file this one was copied from; this file itself here. */
  public PsiFile getOriginalElement() { return this; }

  /** Adds an element at the end of the file; a plain file takes none. */
  public PsiElement add(PsiElement element) { throw new UnsupportedOperationException("cannot add to " + name); }

  /** The leaf at the offset; a file here is not parsed into elements, so none. */
  public PsiElement findElementAt(int offset) { return null; }

  public FileViewProvider getViewProvider() { return new FileViewProvider(this); }

  public void clearCaches() {}

  /** A copy of the file (not in any project). */
  public PsiElement copy() { return new PsiFile(name, text); }

  /** The file's language: C/C++ here. */
  public com.intellij.lang.Language getLanguage() { return com.jetbrains.cidr.lang.OCLanguage.getInstance(); }

  @Override
  public com.intellij.openapi.util.TextRange getTextRange() { return new com.intellij.openapi.util.TextRange(0, text == null ? 0 : text.length()); }
}
