package com.intellij.ide.account;

import com.intellij.ide.g.ClientEntity;
import com.intellij.ide.g.RemoteAppInfoSource;
import com.intellij.jba.validation.SessionHandle;

/**
 * The session service that prolongs the session's licence ticket (its work is reached reflectively); it manages no
 * licence view until it holds a ticket.
 */
final class ProlongTicketService implements ClientEntity<SessionHandle> {
  private final RemoteAppInfoSource session;
  private final long key;
  private final PluginHost host;

  ProlongTicketService(RemoteAppInfoSource session, long key, PluginHost host) {
    this.session = session;
    this.key = key;
    this.host = host;
  }

  @Override
  public SessionHandle getManagedView() {
    return null;
  }
}
