// Stand-in for the host's API: the application session the frontend currently works in (the last one opened).
package com.intellij.openapi.client;

import com.intellij.openapi.application.Application;
import java.util.List;

public final class ClientSessionsUtil {
  private ClientSessionsUtil() {
  }

  public static ClientAppSession getCurrentSession(Application application) {
    List<ClientAppSession> sessions = ClientSessionsManager.getAppSessions();
    return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
  }
}
