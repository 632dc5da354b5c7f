package com.A.format.messages;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A licensing notification the helper posts and later expires (earlier ones like it are expired first). */
public class AppNotification extends Notification {
  public AppNotification(String title, String content, long key, NotificationType type) {
    super("", title, content, type);
  }
}
