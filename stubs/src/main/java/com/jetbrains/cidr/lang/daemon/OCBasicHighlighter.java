// Stand-in for the host's API: the C/C++ syntax annotator (the highlighting itself is the host's; nothing is annotated here).
package com.jetbrains.cidr.lang.daemon;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.psi.PsiElement;

public class OCBasicHighlighter implements Annotator {
  @Override
  public void annotate(PsiElement element, AnnotationHolder holder) {}
}
