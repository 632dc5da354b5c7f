// Stand-in for the host's API: visits C/C++ elements and their descendants.
package com.jetbrains.cidr.lang.psi.visitors;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.jetbrains.cidr.lang.psi.OCElement;

public abstract class OCRecursiveVisitor extends PsiRecursiveElementVisitor {
  @Override
  public void visitElement(PsiElement element) {
    if (element instanceof OCElement) visitOCElement((OCElement)element);
    else super.visitElement(element);
  }

  public void visitOCElement(OCElement element) { super.visitElement(element); }
}
