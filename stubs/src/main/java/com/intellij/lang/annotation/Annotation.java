// Stand-in for the host's API: a highlighting an annotator made: range, severity, message.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

public final class Annotation {
  private final int startOffset;
  private final int endOffset;
  private final HighlightSeverity severity;
  private final String message;

  public Annotation(int startOffset, int endOffset, HighlightSeverity severity, String message, String tooltip) {
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.severity = severity;
    this.message = message;
  }

  public int getStartOffset() { return startOffset; }

  public int getEndOffset() { return endOffset; }

  public TextRange getTextRange() { return new TextRange(startOffset, endOffset); }

  public HighlightSeverity getSeverity() { return severity; }

  public String getMessage() { return message; }
}
