// Stand-in for the absent IDE host: an action group shown only while it has children.
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import java.util.concurrent.CopyOnWriteArrayList;

public class NonEmptyActionGroup extends ActionGroup {
  private final CopyOnWriteArrayList<AnAction> children = new CopyOnWriteArrayList<>();

  public void add(AnAction action) { children.add(action); }

  @Override
  public AnAction[] getChildren(AnActionEvent e) { return children.toArray(new AnAction[0]); }

  @Override
  public void update(AnActionEvent e) { e.getPresentation().setEnabledAndVisible(!children.isEmpty()); }
}
