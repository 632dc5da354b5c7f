package com.intellij.ide.account;

import com.intellij.ide.g.ClientEntity;
import com.intellij.ide.g.SessionCapabilities;
import com.intellij.openapi.diagnostic.Logger;

import java.util.Collection;
import java.util.List;

/**
 * The account package's flow key: the same key {@link AccountUtils} holds (null: the plain path).
 */
public class PluginHost {
  static final Logger LOG = Logger.getInstance(PluginHost.class);

  /** Whether the session runs only the restricted set of services (no session is marked restricted here). */
  static boolean isRestricted(long key, SessionCapabilities capabilities) {
    return false;
  }

  /** A restricted session runs no services. */
  static Collection<ClientEntity<?>> restrictedHandlers() {
    return List.of();
  }

  /** Reports a service's failure to the log. */
  HandlerErrorReporter getErrorReporter(byte keyHigh, long keyLow) {
    return (key, session, error) -> LOG.warn("session service failed for " + session.getDisplayName(key), error);
  }
  public static String currentToken() {
    return AccountUtils.currentKey();
  }

  public static String mode() {
    return AccountUtils.currentKey();
  }

  public static String controlFlag() {
    return AccountUtils.currentKey();
  }
}
