package com.intellij.ide.notification;

/**
 * The state a notification dialog is shown for; it is told the dialog's outcome (its members are called reflectively).
 */
public interface Context {
}
