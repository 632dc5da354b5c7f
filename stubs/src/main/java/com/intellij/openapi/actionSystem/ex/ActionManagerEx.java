// Stand-in for the host's API: the action manager's extended calls (performing an action with its callbacks).
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.AnActionResult;

public class ActionManagerEx extends ActionManager {
  /** Performs the action (runs the runnable) when its presentation is enabled; tells whether it was performed. */
  public AnActionResult performWithActionCallbacks(AnAction action, AnActionEvent event, Runnable runnable) {
    if (!event.getPresentation().isEnabled()) return AnActionResult.IGNORED;
    runnable.run();
    return AnActionResult.PERFORMED;
  }
}
