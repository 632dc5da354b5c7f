package com.intellij.ide.account;

/**
 * The kind of a notification; the helper reads its instances from static fields.
 */
public final class NotificationContext {
}
