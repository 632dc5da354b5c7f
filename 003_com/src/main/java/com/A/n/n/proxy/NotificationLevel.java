package com.A.n.n.proxy;

import com.intellij.notification.NotificationType;

/** The level a licensing notification asks for. */
public enum NotificationLevel {
  ERR(NotificationType.ERROR),
  WARN(NotificationType.WARNING),
  INFO(NotificationType.INFORMATION);

  private final NotificationType type;

  NotificationLevel(NotificationType type) { this.type = type; }

  public NotificationType toNotificationType() { return type; }
}
