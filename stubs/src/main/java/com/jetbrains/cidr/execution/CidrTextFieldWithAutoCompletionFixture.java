// Stand-in for the host's test API: a fixture over a text field with completion, made once the project is open and
// dropped before it closes.
package com.jetbrains.cidr.execution;

import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.ui.TextFieldWithAutoCompletion;

public abstract class CidrTextFieldWithAutoCompletionFixture {
  private final CompletionType myCompletionType;
  private TextFieldWithAutoCompletion<?> myTextField;

  protected CidrTextFieldWithAutoCompletionFixture(CompletionType completionType) { myCompletionType = completionType; }

  protected abstract TextFieldWithAutoCompletion createTextFieldWithCompletion();

  public void afterProjectOpened() { myTextField = createTextFieldWithCompletion(); }

  public void beforeProjectClosed() { myTextField = null; }
}
