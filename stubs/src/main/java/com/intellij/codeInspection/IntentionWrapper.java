// Stand-in for the host's API: a quick fix that wraps an intention.
package com.intellij.codeInspection;

import com.intellij.codeInsight.intention.IntentionAction;

public class IntentionWrapper implements LocalQuickFix {
  private final IntentionAction action;

  public IntentionWrapper(IntentionAction action) { this.action = action; }

  public IntentionAction getAction() { return action; }

  @Override
  public String getFamilyName() { return action.getFamilyName(); }
}
