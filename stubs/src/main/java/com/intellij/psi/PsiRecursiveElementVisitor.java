// Stand-in for the host's API: visits an element and then all its descendants.
package com.intellij.psi;

public abstract class PsiRecursiveElementVisitor extends PsiElementVisitor {
  @Override
  public void visitElement(PsiElement element) { element.acceptChildren(this); }
}
