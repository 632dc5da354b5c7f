// Stand-in for the host's API: a reference from an element to the one it names.
package com.intellij.psi;

public interface PsiReference {
  PsiElement getElement();

  PsiElement resolve();
}
