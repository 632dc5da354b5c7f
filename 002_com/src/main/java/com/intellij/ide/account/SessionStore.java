package com.intellij.ide.account;

import com.intellij.jba.validation.SessionHandle;

/**
 * Where a licence (a key file, a server archive) is kept: whether it exists, deleting it, saving and loading it.
 */
public interface SessionStore {
  boolean exists2(long key);

  boolean deleteFile(byte fileType, long key);

  void save(long key, SessionHandle session) throws StoreException;

  SessionHandle load(long key);

  ServerLicense findArchive(byte type, long key);
}
