// Stand-in for the absent IDE host: an element of a parsed file: its parent and text range.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public interface PsiElement {
  default PsiElement getParent() { return null; }

  default PsiElement[] getChildren() { return new PsiElement[0]; }

  default TextRange getTextRange() { return null; }

  default int getStartOffsetInParent() { return 0; }

  default int getTextOffset() { return 0; }

  default int getTextLength() { return 0; }
}
