package com.intellij.ide.account;

/**
 * A session service that runs a transaction; told when it stops being the active one.
 */
public interface TransactionHandler {
  void setName(long key);
}
