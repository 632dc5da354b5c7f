package com.intellij.ide.account;

/**
 * Writing a licence to its store failed.
 */
public class StoreWriteException extends StoreException {
  private final SessionStore store;

  public StoreWriteException(SessionStore store, Throwable cause) {
    super(String.valueOf(cause.getMessage()), cause);
    this.store = store;
  }
}
