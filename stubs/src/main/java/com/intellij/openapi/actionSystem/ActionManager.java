// Stand-in for the absent IDE host: the registry of actions by id.
package com.intellij.openapi.actionSystem;

import javax.swing.JPopupMenu;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionManager {
  private static final ActionManager INSTANCE = new com.intellij.openapi.actionSystem.ex.ActionManagerEx();
  private final Map<String, AnAction> actions = new ConcurrentHashMap<>();

  public static ActionManager getInstance() { return INSTANCE; }

  /** A toolbar holding the group's actions; its component is a plain panel here. */
  public ActionToolbar createActionToolbar(String place, ActionGroup group, boolean horizontal) {
    javax.swing.JPanel panel = new javax.swing.JPanel();
    return new ActionToolbar() {
      private javax.swing.JComponent target;
      @Override public javax.swing.JComponent getComponent() { return panel; }
      @Override public javax.swing.JComponent getTargetComponent() { return target; }
      @Override public void setTargetComponent(javax.swing.JComponent component) { target = component; }
      @Override public ActionGroup getActionGroup() { return group; }
    };
  }

  /** A popup menu with one item per action of the group. */
  public ActionPopupMenu createActionPopupMenu(String place, ActionGroup group) {
    JPopupMenu menu = new JPopupMenu();
    for (AnAction action : group.getChildren(null)) {
      if (action instanceof Separator) menu.addSeparator();
      else menu.add(new javax.swing.JMenuItem(action.getTemplateText()));
    }
    return new ActionPopupMenu() {
      @Override public JPopupMenu getComponent() { return menu; }
      @Override public ActionGroup getActionGroup() { return group; }
    };
  }

  public AnAction getAction(String id) { return actions.get(id); }

  public void registerAction(String id, AnAction action) { actions.put(id, action); }

}
