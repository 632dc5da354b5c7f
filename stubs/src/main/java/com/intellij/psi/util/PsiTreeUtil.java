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

  /** Whether the element or one of its descendants is a syntax error. */
  public static boolean hasErrorElements(PsiElement element) {
    if (element instanceof com.intellij.psi.PsiErrorElement) return true;
    for (PsiElement child : element.getChildren()) {
      if (hasErrorElements(child)) return true;
    }
    return false;
  }

  /** The leaf just before the element in its file's tree (the last leaf of its previous sibling, else of its parent's), or null. */
  public static PsiElement prevLeaf(PsiElement element) {
    for (PsiElement e = element; e != null && e.getParent() != null; e = e.getParent()) {
      PsiElement[] siblings = e.getParent().getChildren();
      int index = -1;
      for (int i = 0; i < siblings.length; i++) {
        if (siblings[i] == e) {
          index = i;
          break;
        }
      }
      if (index > 0) {
        PsiElement leaf = siblings[index - 1];
        for (PsiElement[] children = leaf.getChildren(); children.length > 0; children = leaf.getChildren()) {
          leaf = children[children.length - 1];
        }
        return leaf;
      }
    }
    return null;
  }

  /** Visits the element and its descendants, depth first, until the processor says stop. */
  public static boolean processElements(PsiElement element, com.intellij.psi.search.PsiElementProcessor<PsiElement> processor) {
    if (element == null) return true;
    if (!processor.execute(element)) return false;
    for (PsiElement child : element.getChildren()) if (!processElements(child, processor)) return false;
    return true;
  }
}
