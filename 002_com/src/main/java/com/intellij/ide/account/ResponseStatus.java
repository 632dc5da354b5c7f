package com.intellij.ide.account;

/**
 * Why the account's answer to a licence request held no licence; the sync service maps each status to the message
 * it shows (the statuses themselves are the account response's, not known here).
 */
public enum ResponseStatus {
}
