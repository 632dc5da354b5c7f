// Stand-in for the absent IDE host: ids of the platform's actions.
package com.intellij.openapi.actionSystem;

public final class IdeActions {
  public static final String ACTION_UNDO = "$Undo";
  public static final String ACTION_CODE_COMPLETION = "CodeCompletion";

  private IdeActions() { }
}
