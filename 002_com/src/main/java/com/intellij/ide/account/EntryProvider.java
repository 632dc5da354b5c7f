package com.intellij.ide.account;

import com.intellij.jba.validation.SessionHandle;

/**
 * Keeps the licence entry a sync service currently holds.
 */
public interface EntryProvider {
  void saveEntry(long key, SessionHandle sessionHandle) throws EntryStoreException;

  void assignEntry(SessionHandle entry, long key);

  SessionHandle getCurrentEntry();
}
