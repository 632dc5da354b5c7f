// Stand-in for the absent IDE host: keeps the application sessions the host has opened.
package com.intellij.openapi.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClientSessionsManager {
  private static final List<ClientAppSession> sessions = new CopyOnWriteArrayList<>();

  private ClientSessionsManager() {
  }

  public static void register(ClientAppSession session) {
    sessions.add(session);
  }

  public static void unregister(ClientAppSession session) {
    sessions.remove(session);
  }

  /** Keeps the session (an application or project session) until the disposable is disposed. */
  public void registerSession(com.intellij.openapi.Disposable disposable, Object session) {
    if (session instanceof ClientAppSession appSession) {
      register(appSession);
      com.intellij.openapi.util.Disposer.register(disposable, () -> unregister(appSession));
    }
  }

  public static List<ClientAppSession> getAppSessions() {
    return List.copyOf(sessions);
  }
}
