// Stand-in for the host's API: collects the highlightings of a file.
package com.intellij.codeInsight.daemon.impl.analysis;

import com.intellij.codeInsight.daemon.impl.HighlightInfoFilter;
import com.intellij.psi.PsiFile;

public class HighlightInfoHolder {
  private final PsiFile file;

  public HighlightInfoHolder(PsiFile file, HighlightInfoFilter... filters) { this.file = file; }

}
