// Stand-in for the host's API: a syntax error in a parsed file.
package com.intellij.psi;

public interface PsiErrorElement extends PsiElement {
  String getErrorDescription();
}
