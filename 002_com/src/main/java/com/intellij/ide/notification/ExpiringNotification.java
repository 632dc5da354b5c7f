package com.intellij.ide.notification;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/**
 * A notification the helper posts and later expires (earlier ones with the same title are expired first).
 */
class ExpiringNotification extends Notification {
  ExpiringNotification(String title, long key, String content, NotificationType type) {
    super("", title, content, type);
  }
}
