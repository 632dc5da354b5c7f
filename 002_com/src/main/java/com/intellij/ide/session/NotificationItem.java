package com.intellij.ide.session;

/** A notification a panel model holds: its text, buttons and whether it may be closed. */
public class NotificationItem {
}
