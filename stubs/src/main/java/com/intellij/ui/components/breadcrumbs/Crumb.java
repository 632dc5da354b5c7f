// Stand-in for the host's API: one breadcrumb.
package com.intellij.ui.components.breadcrumbs;

import com.intellij.psi.PsiElement;
import com.intellij.ui.breadcrumbs.BreadcrumbsProvider;

public interface Crumb {
  String getText();

  class Impl implements Crumb {
    private final String text;

    public Impl(BreadcrumbsProvider provider, PsiElement element) { text = provider.getElementInfo(element); }

    @Override
    public String getText() { return text; }

    @Override
    public String toString() { return text; }
  }
}
