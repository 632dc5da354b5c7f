// Stand-in for the host's API: what a highlighting test collects: annotations and quick fixes by range.
package com.jetbrains.cidr;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.util.TextRange;
import java.util.List;

public interface TestAnnotationInfoList {
  void annotationAdded(HighlightSeverity severity, TextRange range, String message);

  default void annotationsAdded(List<Annotation> annotations) {
    for (Annotation each : annotations) annotationAdded(each.getSeverity(), each.getTextRange(), each.getMessage());
  }

  void createQuickFix(TextRange range, IntentionAction action);
}
