package com.intellij.ide.account;

/**
 * A licence request's result as the sync service receives it (its members are reached reflectively).
 */
public interface ResultWrapper {
}
