// Stand-in for the host's API: the problem group of a C/C++ inspection with its suppress actions.
package com.jetbrains.cidr.lang.daemon;

import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.lang.annotation.ProblemGroup;
import com.intellij.psi.PsiElement;

public interface OCProblemGroup extends ProblemGroup {
  SuppressIntentionAction[] getSuppressActions(PsiElement element);
}
