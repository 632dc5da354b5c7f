// Stand-in for the absent IDE host: runs an action for an event.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

public final class ActionUtil {
  private ActionUtil() {}

  public static void performAction(AnAction action, AnActionEvent event) {
    action.actionPerformed(event);
  }
}
