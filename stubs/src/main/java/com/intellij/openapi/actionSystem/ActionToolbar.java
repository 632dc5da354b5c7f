// Stand-in for the host's API: a toolbar of actions.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;

public interface ActionToolbar {
  java.awt.Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new java.awt.Dimension(22, 22);

  JComponent getComponent();

  JComponent getTargetComponent();

  void setTargetComponent(JComponent component);

  ActionGroup getActionGroup();

  /** Updates the toolbar's actions (nothing to update here). */
  default void updateActionsAsync() {}

  /** The toolbar the component lies in: none here (toolbars are plain panels). */
  static ActionToolbar findToolbarBy(java.awt.Component component) { return null; }
}
