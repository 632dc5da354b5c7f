package com.intellij.ide.account;

/**
 * A licence entry could not be kept.
 */
public class EntryStoreException extends Exception {
  public EntryStoreException(String message, Throwable cause) {
    super(message, cause);
  }
}
