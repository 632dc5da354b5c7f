// Stand-in for the host's API: collects the annotations an annotator makes.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

public interface AnnotationHolder {
  void newAnnotation(HighlightSeverity severity, String message, TextRange range);
}
