package com.intellij.ide.account;

/**
 * A session service could not take over the licence view it was bound to.
 */
public class HandlerException extends Exception {
  public HandlerException(String message, Throwable cause) {
    super(message, cause);
  }
}
