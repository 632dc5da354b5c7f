// Stand-in for the host's API: a problem an inspection reports: its element range, text and fixes.
package com.intellij.codeInspection;

import com.intellij.lang.annotation.ProblemGroup;
import com.intellij.psi.PsiElement;

public interface ProblemDescriptor {
  PsiElement getStartElement();

  PsiElement getEndElement();

  String getDescriptionTemplate();

  QuickFix[] getFixes();

  default ProblemGroup getProblemGroup() { return null; }
}
