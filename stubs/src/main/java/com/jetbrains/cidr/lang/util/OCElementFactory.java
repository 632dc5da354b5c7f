// Stand-in for the host's API: makes C/C++ elements from text (the parser is the host's: none here).
package com.jetbrains.cidr.lang.util;

import com.intellij.psi.PsiElement;
import com.jetbrains.cidr.lang.psi.OCExpression;

public final class OCElementFactory {
  public static OCExpression expressionFromText(String text, PsiElement context, boolean strict) {
    throw new UnsupportedOperationException("no C/C++ parser here: cannot parse " + text);
  }
}
