// Stand-in for the host's API: parser test helpers.
package com.intellij.testFramework;

import com.intellij.psi.PsiElement;

public abstract class ParsingTestCase {
  /** Walks the whole tree so every element is parsed. */
  public static void ensureParsed(PsiElement element) {
    for (PsiElement child : element.getChildren()) ensureParsed(child);
  }
}
