// Stand-in for the absent IDE host: an action group holding the actions added to it.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> actions = new ArrayList<>();

  public DefaultActionGroup() {}

  public DefaultActionGroup(AnAction... actions) { this.actions.addAll(java.util.Arrays.asList(actions)); }

  public DefaultActionGroup(String name, boolean popup) { super(name); }

  public DefaultActionGroup(java.util.function.Supplier<String> name, boolean popup) { super(name.get()); }

  public DefaultActionGroup(String name, String description, javax.swing.Icon icon) {
    super(name);
    getTemplatePresentation().setIcon(icon);
  }

  public void setPopup(boolean popup) {}

  public void addAll(AnAction... actions) { this.actions.addAll(java.util.Arrays.asList(actions)); }

  public void add(AnAction action) { actions.add(action); }

  @Override
  public AnAction[] getChildren(AnActionEvent e) { return actions.toArray(new AnAction[0]); }
}
