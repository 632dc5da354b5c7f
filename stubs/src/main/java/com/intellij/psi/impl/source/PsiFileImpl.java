// Stand-in for the host's API: a parsed file with caches.
package com.intellij.psi.impl.source;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

public abstract class PsiFileImpl extends PsiFile {
  protected PsiFileImpl(VirtualFile file, String text) { super(file, text); }

  protected PsiFileImpl(com.intellij.openapi.project.Project project, VirtualFile file, String text) { super(project, file, text); }
}
