package com.dalvarel.ui;

import com.A.n.n.n.render.DialogFactory;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.ui.components.JBPanel;
import java.awt.BorderLayout;

/** A transparent panel holding one action button of a dialog. */
final class ActionButtonPanel extends JBPanel<ActionButtonPanel> {
  final DialogFactory dialogFactory;
  final ActionButton actionButton;

  ActionButtonPanel(DialogFactory dialogFactory, ActionButton actionButton) {
    super(new BorderLayout());
    this.dialogFactory = dialogFactory;
    this.actionButton = actionButton;
  }

  void init(long key) {
    ComponentFactory.makeTransparent(this);
    add(actionButton, BorderLayout.CENTER);
  }
}
