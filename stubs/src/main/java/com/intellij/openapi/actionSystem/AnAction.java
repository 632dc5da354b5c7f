// Stand-in for the absent IDE host: a user action.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public abstract class AnAction {
  public ActionUpdateThread getActionUpdateThread() { return ActionUpdateThread.BGT; }

  public void update(AnActionEvent e) {}

  public abstract void actionPerformed(AnActionEvent e);

  public static Project getEventProject(AnActionEvent e) { return e == null ? null : e.getProject(); }
}
