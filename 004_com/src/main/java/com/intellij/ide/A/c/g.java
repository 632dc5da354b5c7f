package com.intellij.ide.A.c;

import com.intellij.notification.NotificationType;

/** The level of a parsed notification and the notification type it is shown with. */
public enum g {
  ERROR(NotificationType.ERROR),
  WARNING(NotificationType.WARNING),
  INFORMATION(NotificationType.INFORMATION);

  private final NotificationType type;

  g(NotificationType type) {
    this.type = type;
  }

  public NotificationType type() {
    return type;
  }
}
