package com.intellij.ide.account;

import com.intellij.ide.g.RemoteAppInfoSource;

/**
 * Reports a session service's failure for a session.
 */
public interface HandlerErrorReporter {
  void reportError(long key, RemoteAppInfoSource session, HandlerException error);
}
