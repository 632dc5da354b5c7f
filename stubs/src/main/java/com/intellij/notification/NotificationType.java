// Stand-in for the absent IDE host: how serious a notification is.
package com.intellij.notification;

public enum NotificationType { INFORMATION, WARNING, ERROR }
