package com.intellij.ide.licensing.notification;

import com.intellij.ide.notification.NotificationHelper;

/**
 * The flow flags the plug-in host's checks test: {@link #bypass()} is 0 and {@link #strict()} non-zero on the plain path;
 * they are the notification helper's state and threshold.
 */
final class FlowFlags {
  private FlowFlags() {}

  static int bypass() {
    return NotificationHelper.getState();
  }

  static int strict() {
    return NotificationHelper.getThreshold();
  }
}
