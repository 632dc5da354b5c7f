package com.intellij.ide.account;

/**
 * A licence could not be kept in its store.
 */
public class StoreException extends Exception {
  public StoreException(String message, Throwable cause) {
    super(message, cause);
  }
}
