// Stand-in for the host's API: tells which elements make breadcrumbs in a language.
package com.intellij.ui.breadcrumbs;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;

public interface BreadcrumbsProvider {
  Language[] getLanguages();

  boolean acceptElement(PsiElement element);

  String getElementInfo(PsiElement element);

  default PsiElement getParent(PsiElement element) { return element.getParent(); }
}
