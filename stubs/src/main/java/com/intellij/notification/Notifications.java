// Stand-in for the host's API: the notification bus.
package com.intellij.notification;

public interface Notifications {
  final class Bus {
    private Bus() {}

    public static void notify(Notification notification) {
      notification.notify(null);
    }
  }

  com.intellij.util.messages.Topic<Notifications> TOPIC = new com.intellij.util.messages.Topic<>("Notifications", Notifications.class);

  /** A notification was shown. */
  default void notify(Notification notification) {}
}
