package com.dalvarel.ui;

import com.A.format.messages.ActionContext;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** An item of the dialog's gear menu over the dialog context; what it runs is not known from the callers, so it runs nothing. */
final class ActionIcon extends AnAction {
  final ActionContext context;

  ActionIcon(ActionContext context, long key) {
    this.context = context;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {}
}
