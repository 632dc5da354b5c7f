package com.intellij.ide.account;

/**
 * The account's answer to a licence request (its members are reached reflectively).
 */
public interface EntryResponse {
}
