package com.intellij.ide.account;

import com.intellij.ide.g.ClientEntity;
import com.intellij.ide.g.RemoteAppInfoSource;
import com.intellij.jba.validation.SessionHandle;

/**
 * The session service for the JetBrains account helper; it manages the licence it was last configured with.
 */
final class HelperEntity implements ClientEntity<SessionHandle> {
  private final long key;
  private final RemoteAppInfoSource session;
  private volatile SessionHandle config;

  HelperEntity(long key, RemoteAppInfoSource session) {
    this.key = key;
    this.session = session;
  }

  void setConfig(SessionHandle config, long key) {
    this.config = config;
  }

  @Override
  public SessionHandle getManagedView() {
    return config;
  }
}
