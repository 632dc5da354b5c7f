package com.intellij.ide.account;

import com.intellij.ide.g.ClientEntity;
import com.intellij.ide.g.RemoteAppInfoSource;
import com.intellij.jba.validation.SessionHandle;

/**
 * The session service that provides licence updates; it manages the licence it was last configured with.
 */
final class ProviderEntity implements ClientEntity<SessionHandle> {
  private final long key;
  private final PluginHost host;
  private final RemoteAppInfoSource session;
  private volatile SessionHandle config;

  ProviderEntity(long key, PluginHost host, RemoteAppInfoSource session) {
    this.key = key;
    this.host = host;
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
