// Stand-in for the absent IDE host: an action shown in a notification.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import java.util.function.BiConsumer;

public abstract class NotificationAction extends AnAction {
  protected NotificationAction(String text) { super(text); }

  public abstract void actionPerformed(AnActionEvent e, Notification notification);

  @Override
  public void actionPerformed(AnActionEvent e) { actionPerformed(e, null); }

  /** An action that runs the code once (here: the notification is not expired on screen, as none is shown). */
  public static NotificationAction createExpiring(String text, BiConsumer<? super AnActionEvent, ? super Notification> action) {
    return new NotificationAction(text) {
      @Override
      public void actionPerformed(AnActionEvent e, Notification notification) { action.accept(e, notification); }
    };
  }
}
