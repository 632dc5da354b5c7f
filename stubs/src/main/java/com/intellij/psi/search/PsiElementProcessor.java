// Stand-in for the host's API: processes PSI elements; false stops.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

public interface PsiElementProcessor<T extends PsiElement> {
  boolean execute(T element);
}
