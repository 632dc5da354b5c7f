// Stand-in for the host's API: prints a PSI tree.
package com.intellij.psi.impl;

import com.intellij.psi.PsiElement;

public final class DebugUtil {
  public static String psiToString(PsiElement element, boolean skipWhitespaces) { return String.valueOf(element) + "\n"; }
}
