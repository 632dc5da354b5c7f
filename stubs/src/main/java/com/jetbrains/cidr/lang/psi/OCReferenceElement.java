// Stand-in for the host's API: a name referring to a symbol.
package com.jetbrains.cidr.lang.psi;

import com.intellij.psi.PsiElement;

public interface OCReferenceElement extends OCElement {
  String getName();

  PsiElement resolve();
}
