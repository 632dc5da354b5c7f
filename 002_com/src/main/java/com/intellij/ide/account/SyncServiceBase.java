package com.intellij.ide.account;

import com.intellij.ide.g.ClientEntity;
import com.intellij.ide.g.FlagMarker;
import com.intellij.ide.g.RemoteAppInfoSource;
import com.intellij.jba.validation.SessionHandle;

/**
 * A service that keeps a session's licences in step with the account: refreshed, reset, synced on request; it
 * manages its current entry.
 */
public abstract class SyncServiceBase implements ClientEntity<SessionHandle> {
  private final long key;
  private final RemoteAppInfoSource source;

  protected SyncServiceBase(byte keyHigh, RemoteAppInfoSource source, long keyLow) {
    this.key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
    this.source = source;
  }

  public abstract void refresh(long key);

  public abstract void resetState(byte keyHigh, long keyLow);

  public abstract boolean isSyncSupported();

  public abstract void onSyncRequested(byte keyHigh, long keyLow);

  public abstract void setAutoRefresh(boolean enable, long key);

  public abstract void applyRequest(Object resultWrapper) throws FlagMarker;

  public abstract SessionHandle getCurrentEntry();

  public abstract void assignEntry(SessionHandle entry, long key);

  @Override
  public SessionHandle getManagedView() {
    return getCurrentEntry();
  }

  /** Sets the entry the service holds (null when it stops being the session's active service). */
  public void setKey(SessionHandle entry, long key) {
    assignEntry(entry, key);
  }
}
