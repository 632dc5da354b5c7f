// Stand-in for the absent IDE host: a range of text offsets [start, end).
package com.intellij.openapi.util;

public class TextRange {
  private final int startOffset;
  private final int endOffset;

  public TextRange(int startOffset, int endOffset) {
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  public int getStartOffset() { return startOffset; }

  public int getEndOffset() { return endOffset; }

  public int getLength() { return endOffset - startOffset; }

  @Override
  public String toString() { return "(" + startOffset + "," + endOffset + ")"; }
}
