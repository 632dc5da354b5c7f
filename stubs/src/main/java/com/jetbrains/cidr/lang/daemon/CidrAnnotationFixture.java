// Stand-in for the host's API: the highlighting checks of a C/C++ test: each configures the test text in the code-insight fixture; the checks of what the C/C++ analysis reports fail here, as no C/C++ analysis runs.
package com.jetbrains.cidr.lang.daemon;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.lang.LanguageCodeInsightActionHandler;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.refactoring.RefactoringActionHandler;
import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.lang.CLanguageKind;
import com.jetbrains.cidr.lang.OCLanguageKind;
import java.util.List;

public class CidrAnnotationFixture {
  private final CidrCodeInsightFixture codeInsightFixture;
  private final String testName;

  public CidrAnnotationFixture(CidrProjectFixture<?> projectFixture, CidrCodeInsightFixture codeInsightFixture, String testName) {
    this.codeInsightFixture = codeInsightFixture;
    this.testName = testName;
  }

  public void setUp() throws Exception {}

  public void tearDown() throws Exception {}

  private AssertionError noAnalysis(String check, OCLanguageKind kind) {
    codeInsightFixture.configureByText(check, kind);
    return new AssertionError("no C/C++ analysis here: cannot check " + testName);
  }

  public <T extends PsiElement> T findNode(String check, Class<T> nodeType) {
    PsiFile file = codeInsightFixture.configureByText(check, CLanguageKind.OBJ_C);
    return codeInsightFixture.findNodeAtSelection(file, nodeType);
  }

  public <T extends PsiElement> void assertError(String check, Class<T> nodeType, String message, boolean isRegexp, OCLanguageKind kind,
                                                 QuickFixResult... fixes) throws Exception { throw noAnalysis(check, kind); }

  public <T extends PsiElement> void assertWarning(String check, Class<T> nodeType, String message, boolean isRegexp, OCLanguageKind kind,
                                                   QuickFixResult... fixes) throws Exception { throw noAnalysis(check, kind); }

  public <T extends PsiElement> void assertErrorOC(String check, Class<T> nodeType, String message, QuickFixResult... fixes) throws Exception {
    assertError(check, nodeType, message, false, CLanguageKind.OBJ_C, fixes);
  }

  public <T extends PsiElement> void assertErrorOCpp(String check, Class<T> nodeType, String message, QuickFixResult... fixes) throws Exception {
    assertError(check, nodeType, message, false, CLanguageKind.OBJ_CPP, fixes);
  }

  public <T extends PsiElement> void assertWarningOC(String check, Class<T> nodeType, String message, QuickFixResult... fixes) throws Exception {
    assertWarning(check, nodeType, message, false, CLanguageKind.OBJ_C, fixes);
  }

  public <T extends PsiElement> void assertWarningOCpp(String check, Class<T> nodeType, String message, QuickFixResult... fixes) throws Exception {
    assertWarning(check, nodeType, message, false, CLanguageKind.OBJ_CPP, fixes);
  }

  public <T extends PsiElement> void assertWarningOrErrorOC(String check, Class<T> nodeType, String message, boolean isRegexp,
                                                            QuickFixResult... fixes) throws Exception { throw noAnalysis(check, CLanguageKind.OBJ_C); }

  public <T extends PsiElement> void assertSelectionOC(String check, Class<T> nodeType) { findNode(check, nodeType); }

  public <T extends PsiElement> void assertOK(String check, Class<T> nodeType, OCLanguageKind kind) throws Exception { throw noAnalysis(check, kind); }

  public <T extends PsiElement> void assertOKOC(String check, Class<T> nodeType) throws Exception { assertOK(check, nodeType, CLanguageKind.OBJ_C); }

  public <T extends PsiElement> void assertOKOCpp(String check, Class<T> nodeType) throws Exception { assertOK(check, nodeType, CLanguageKind.OBJ_CPP); }

  public void assertRefactoringOC(String check, RefactoringActionHandler handler, String result) { throw noAnalysis(check, CLanguageKind.OBJ_C); }

  public void assertRefactoringOCpp(String check, RefactoringActionHandler handler, String result) { throw noAnalysis(check, CLanguageKind.OBJ_CPP); }

  public void assertRefactoringCUDA(String check, RefactoringActionHandler handler, String result) { throw noAnalysis(check, CLanguageKind.CUDA); }

  public void assertIntentionOC(String check, IntentionAction action, String result) { assertAction(check, getActionFromIntention(action), result, CLanguageKind.OBJ_C); }

  public void assertIntentionOCpp(String check, IntentionAction action, String result) { assertAction(check, getActionFromIntention(action), result, CLanguageKind.OBJ_CPP); }

  public void assertIntentionNotAvailableOC(String check, IntentionAction action) { assertActionNotAvailable(check, getActionFromIntention(action), CLanguageKind.OBJ_C); }

  public void assertIntentionNotAvailableOCpp(String check, IntentionAction action) { assertActionNotAvailable(check, getActionFromIntention(action), CLanguageKind.OBJ_CPP); }

  public void assertPreview(String programText, IntentionAction action, String expectedPreviewResult, OCLanguageKind kind) { throw noAnalysis(programText, kind); }

  /** The intention as an editor action handler. */
  public LanguageCodeInsightActionHandler getActionFromIntention(IntentionAction action) {
    return new LanguageCodeInsightActionHandler() {
      @Override
      public boolean isValidFor(com.intellij.openapi.editor.Editor editor, PsiFile file) { return action.isAvailable(file.getProject(), editor, file); }

      @Override
      public void invoke(com.intellij.openapi.project.Project project, com.intellij.openapi.editor.Editor editor, PsiFile file) { action.invoke(project, editor, file); }

      @Override
      public boolean startInWriteAction() { return action.startInWriteAction(); }
    };
  }

  /** Configures the text, runs the handler at the caret and checks the file's text against the result. */
  public void assertAction(String check, LanguageCodeInsightActionHandler handler, String result, OCLanguageKind kind) {
    PsiFile file = codeInsightFixture.configureByText(check, kind);
    if (!handler.isValidFor(codeInsightFixture.getEditor(), file)) throw new AssertionError("action not available");
    codeInsightFixture.runActionInCommandAction(handler, file);
    codeInsightFixture.checkResult(result);
  }

  public void assertActionOC(String check, LanguageCodeInsightActionHandler handler, String result) { assertAction(check, handler, result, CLanguageKind.OBJ_C); }

  public void assertActionOCpp(String check, LanguageCodeInsightActionHandler handler, String result) { assertAction(check, handler, result, CLanguageKind.OBJ_CPP); }

  public void assertActionAvailable(String actionText, LanguageCodeInsightActionHandler handler, OCLanguageKind kind) {
    PsiFile file = codeInsightFixture.getFile();
    if (!handler.isValidFor(codeInsightFixture.getEditor(), file)) throw new AssertionError("action not available: " + actionText);
  }

  public void assertActionNotAvailable(String check, LanguageCodeInsightActionHandler handler, OCLanguageKind kind) {
    PsiFile file = codeInsightFixture.configureByText(check, kind);
    if (handler.isValidFor(codeInsightFixture.getEditor(), file)) throw new AssertionError("action is available");
  }

  public void assertAction(List<SmartPsiElementPointer<PsiFile>> sourceFiles, List<String> resultFileNames, LanguageCodeInsightActionHandler handler)
    throws Exception {
    throw new AssertionError("no C/C++ analysis here: cannot check " + testName);
  }
}
