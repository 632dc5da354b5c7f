// Stand-in for the host's API: colours identifiers of a file, each name its own colour.
package com.intellij.codeInsight.daemon;

import com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class RainbowVisitor {
  public abstract boolean suitableForFile(PsiFile file);

  public abstract void visit(PsiElement element);

  public boolean analyze(PsiFile file, boolean updateWholeFile, HighlightInfoHolder holder, Runnable action) {
    action.run();
    return true;
  }
}
