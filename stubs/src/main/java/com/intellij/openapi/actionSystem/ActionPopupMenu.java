// Stand-in for the host's API: a popup menu of a group's actions.
package com.intellij.openapi.actionSystem;

import javax.swing.JPopupMenu;

public interface ActionPopupMenu {
  JPopupMenu getComponent();

  ActionGroup getActionGroup();
}
