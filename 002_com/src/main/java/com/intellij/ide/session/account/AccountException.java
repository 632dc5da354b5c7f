package com.intellij.ide.session.account;

import com.intellij.ide.account.NotifyArgument;

/**
 * An account licence could not be obtained or checked.
 */
public class AccountException extends Exception implements NotifyArgument {
  public AccountException(String message, Throwable cause) {
    super(message, cause);
  }
}
