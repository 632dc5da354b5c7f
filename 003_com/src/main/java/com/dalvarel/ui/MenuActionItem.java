package com.dalvarel.ui;

import com.A.format.messages.ActionContext;
import com.account.client.plugins.Messages2;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** The gear menu's language and region item: runs the action the dialog context registered for it. */
final class MenuActionItem extends AnAction {
  private final ActionContext context;

  MenuActionItem(char keyHigh, int keyMid, int keyLow, ActionContext context) {
    super(Messages2.message("action.language.and.region"));
    this.context = context;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    Runnable action = context.lookup((char) 0, 0, ActionContext.LANGUAGE_ACTION, 0);
    if (action != null) action.run();
  }
}
