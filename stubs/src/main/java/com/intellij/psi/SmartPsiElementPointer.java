// Stand-in for the absent IDE host: a pointer to a PSI element that finds it again after its file changed.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface SmartPsiElementPointer<E extends PsiElement> {
  E getElement();

  VirtualFile getVirtualFile();
}
