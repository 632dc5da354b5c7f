package com.intellij.ide.account.connection;

/**
 * The account connection a licence was obtained through (its members are reached reflectively).
 */
public interface ConnectionInfo {
}
