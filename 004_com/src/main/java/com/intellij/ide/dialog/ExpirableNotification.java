package com.intellij.ide.dialog;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** The notification the helper posts; earlier ones with the same type, title and content are expired first. */
final class ExpirableNotification extends Notification {
  ExpirableNotification(String title, String content, long key, NotificationType type) {
    super("", title, content, type);
  }
}
