// Stand-in for the host's API: the notifications shown so far, by type.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public class NotificationsManager {
  private static final NotificationsManager INSTANCE = new NotificationsManager();

  public static NotificationsManager getNotificationsManager() {
    return INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    return Notification.getShown().stream().filter(type::isInstance)
      .toArray(n -> (T[])java.lang.reflect.Array.newInstance(type, n));
  }
}
