// Stand-in for the host's API: PSI tree helpers.
package com.jetbrains.cidr.lang.util;

import com.intellij.psi.PsiElement;
import com.jetbrains.cidr.lang.psi.OCMacroCall;
import java.util.List;

public final class OCElementUtil {
  public static void fillChildrenRecursive(PsiElement element, List<PsiElement> result) {
    for (PsiElement child : element.getChildren()) {
      result.add(child);
      fillChildrenRecursive(child, result);
    }
  }

  public static OCMacroCall getElementMacroCall(PsiElement element) {
    for (PsiElement e = element; e != null; e = e.getParent()) if (e instanceof OCMacroCall) return (OCMacroCall)e;
    return null;
  }
}
