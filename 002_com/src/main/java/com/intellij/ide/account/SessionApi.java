package com.intellij.ide.account;

import com.intellij.jba.validation.SessionHandle;

/**
 * A licence obtained through the account's session API; its members are reached reflectively.
 */
public interface SessionApi extends SessionHandle {
}
