// Stand-in for the absent IDE host: walks up the PSI tree.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

public final class PsiTreeUtil {
  /** The nearest strict ancestor of the given class, or null (also for a null element). */
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
    if (element == null) return null;
    for (PsiElement e = element.getParent(); e != null; e = e.getParent()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }
}
