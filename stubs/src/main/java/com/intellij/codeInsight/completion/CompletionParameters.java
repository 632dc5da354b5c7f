// Stand-in for the absent IDE host: the file and offset where completion was asked for.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiFile;

public class CompletionParameters {
  private final PsiFile originalFile;
  private final int offset;

  public CompletionParameters(PsiFile originalFile, int offset) {
    this.originalFile = originalFile;
    this.offset = offset;
  }

  public PsiFile getOriginalFile() { return originalFile; }

  public int getOffset() { return offset; }
}
