// Stand-in for the host's API: the notification settings the helper updates.
package com.intellij.config.options;

public class NotificationSettings {
}
