package com.A.n.n.proxy;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** An action of a licensing notification: its label and the address it opens in the browser. */
public class NotificationAction {
  private final String label;
  private final String target;

  public NotificationAction(String label, String target) {
    this.label = label;
    this.target = target;
  }

  public String getLabel() { return label; }

  public String getTarget() { return target; }

  public AnAction getAction() {
    return new AnAction(label) {
      @Override
      public void actionPerformed(AnActionEvent e) { BrowserUtil.browse(target); }
    };
  }
}
