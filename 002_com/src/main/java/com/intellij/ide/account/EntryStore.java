package com.intellij.ide.account;

/**
 * Where a session keeps its licence entries (its members are reached reflectively).
 */
public interface EntryStore {
}
