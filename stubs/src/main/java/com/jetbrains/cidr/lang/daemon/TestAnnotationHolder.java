// Stand-in for the host's API: collects what the annotators and inspections offer at a file, for the quick-fix checks.
package com.jetbrains.cidr.lang.daemon;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.TestAnnotationInfoList;
import java.util.ArrayList;
import java.util.List;

public class TestAnnotationHolder implements TestAnnotationInfoList {
  private final List<IntentionAction> quickFixes = new ArrayList<>();

  public TestAnnotationHolder(CidrCodeInsightFixture fixture, PsiFile file) {}

  @Override
  public void annotationAdded(HighlightSeverity severity, TextRange range, String message) {}

  @Override
  public void createQuickFix(TextRange range, IntentionAction action) { quickFixes.add(action); }

  public List<IntentionAction> getQuickFixes() { return quickFixes; }
}
