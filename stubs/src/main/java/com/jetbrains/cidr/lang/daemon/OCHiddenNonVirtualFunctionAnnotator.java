// Stand-in for the host's API: the annotator of non-virtual functions hiding a base one (the host's analysis; nothing is annotated here).
package com.jetbrains.cidr.lang.daemon;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.psi.PsiElement;

public class OCHiddenNonVirtualFunctionAnnotator implements Annotator {
  @Override
  public void annotate(PsiElement element, AnnotationHolder holder) {}
}
