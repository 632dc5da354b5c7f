// Stand-in for the host's API: checks the highlighting of a test file against the markup written in it (<error descr="…">…</error>, <warning …>): each annotation found must be expected, each expected one found. A file whose text holds "// DISABLED" is not checked; "// RUN_INSPECTIONS" runs the inspections too.
package com.jetbrains.cidr;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestAnnotationHolder implements TestAnnotationInfoList {
  private static final Pattern EXPECTED = Pattern.compile("<(error|warning|weak_warning|info)(?: descr=\"([^\"]*)\")?>");
  private static final Pattern DISABLED_WARNING = Pattern.compile("//\\s*DISABLE_WARNING\\s+(\\S+)");

  private final HighlightSeverity minimalSeverity;
  private final PsiFile file;
  private final List<String> expected = new ArrayList<>();
  private final List<String> found = new ArrayList<>();
  private final List<IntentionAction> quickFixes = new ArrayList<>();

  public TestAnnotationHolder(HighlightSeverity minimalSeverity, PsiFile file) {
    this.minimalSeverity = minimalSeverity;
    this.file = file;
    Matcher m = EXPECTED.matcher(file.getText() == null ? "" : file.getText());
    while (m.find()) expected.add(severityName(m.group(1)) + ": " + (m.group(2) == null ? "" : m.group(2)));
  }

  private static String severityName(String tag) {
    return switch (tag) {
      case "error" -> HighlightSeverity.ERROR.getName();
      case "warning" -> HighlightSeverity.WARNING.getName();
      case "weak_warning" -> HighlightSeverity.WEAK_WARNING.getName();
      default -> HighlightSeverity.INFORMATION.getName();
    };
  }

  /** Language features a test file switches on (`// FEATURE name`): none is kept here. */
  public static void findAndSetEnabledLanguageFeatures(String text, Project project) {}

  /** The clang warnings a test file turns off (`// DISABLE_WARNING name`). */
  public static List<String> findDisabledClangWarnings(String text, Project project) {
    List<String> result = new ArrayList<>();
    Matcher m = DISABLED_WARNING.matcher(text);
    while (m.find()) result.add(m.group(1));
    return result;
  }

  public boolean isTestDisabled() { return file.getText() != null && file.getText().contains("// DISABLED"); }

  public boolean isRunInspections() { return file.getText() != null && file.getText().contains("// RUN_INSPECTIONS"); }

  @Override
  public void annotationAdded(HighlightSeverity severity, TextRange range, String message) {
    if (minimalSeverity != null && severity.compareTo(minimalSeverity) < 0) return;
    String text = severity.getName() + ": " + message;
    found.add(text);
    assertTrue("Unexpected annotation " + text + " at " + range, expected.contains(text));
  }

  @Override
  public void createQuickFix(TextRange range, IntentionAction action) { quickFixes.add(action); }

  public List<IntentionAction> getQuickFixes() { return quickFixes; }

  public void checkAllExpectedAnnotationsFound() {
    for (String each : expected) {
      if (minimalSeverity != null && !found.contains(each) && each.startsWith(HighlightSeverity.INFORMATION.getName())) continue;
      assertTrue("Expected annotation not found: " + each, found.contains(each));
    }
  }

  protected void fail(String message) { throw new AssertionError(message); }

  protected void assertTrue(String message, boolean condition) { if (!condition) fail(message); }
}
