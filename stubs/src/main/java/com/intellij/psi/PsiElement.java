// Stand-in for the absent IDE host: an element of a parsed file: its parent and text range.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public interface PsiElement {
  default PsiElement getParent() { return null; }

  default PsiElement[] getChildren() { return new PsiElement[0]; }

  default String getText() { return null; }

  default com.intellij.lang.ASTNode getNode() { return null; }

  default TextRange getTextRange() { return null; }

  default int getStartOffsetInParent() { return 0; }

  default int getTextOffset() { return 0; }

  default int getTextLength() { return 0; }

  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  default PsiReference getReference() { return null; }

  default void accept(PsiElementVisitor visitor) { visitor.visitElement(this); }

  default void acceptChildren(PsiElementVisitor visitor) {
    for (PsiElement child : getChildren()) child.accept(visitor);
  }

  /** The file holding the element: the first file among it and its parents. */
  default PsiFile getContainingFile() {
    PsiElement e = this;
    while (e != null && !(e instanceof PsiFile)) e = e.getParent();
    return (PsiFile)e;
  }

}
