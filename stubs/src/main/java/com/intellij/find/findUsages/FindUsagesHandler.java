// Stand-in for the host's API: searches the usages of an element; no language registers a usage searcher here, so none is found.
package com.intellij.find.findUsages;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.Processor;

public class FindUsagesHandler {
  private final PsiElement element;

  public FindUsagesHandler(PsiElement element) { this.element = element; }

  public PsiElement[] getPrimaryElements() { return new PsiElement[]{element}; }

  public PsiElement[] getSecondaryElements() { return PsiElement.EMPTY_ARRAY; }

  public FindUsagesOptions getFindUsagesOptions() { return new FindUsagesOptions(); }

  public FindUsagesOptions getFindUsagesOptions(DataContext dataContext) { return getFindUsagesOptions(); }

  public boolean processElementUsages(PsiElement element, Processor<? super UsageInfo> processor, FindUsagesOptions options) { return true; }
}
