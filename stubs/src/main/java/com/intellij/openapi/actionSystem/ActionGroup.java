// Stand-in for the absent IDE host: an action that holds child actions.
package com.intellij.openapi.actionSystem;

public abstract class ActionGroup extends AnAction {
  public ActionGroup() {}

  public ActionGroup(String text) { super(text); }

  public abstract AnAction[] getChildren(AnActionEvent e);

  @Override
  public void actionPerformed(AnActionEvent e) {}
}
