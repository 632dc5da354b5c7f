package com.intellij.ide.account;

import java.util.Collection;

/**
 * One notification as parsed for the notification helper: its kind, title, message, actions and display mode.
 */
public interface NotificationProxy {
  NotificationContext getType(long id);

  String getTitle(long id);

  String getMessage(byte prefix, long id);

  Collection getActions(long id);

  default int getMode(long seed) {
    return 0;
  }
}
