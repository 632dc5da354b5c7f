package com.A.n.n.events;

/** Logs that a paid-licence prompt was shown (for a plug-in or the IDE, for an expired licence or none). */
public final class EventIds {
  private EventIds() {}

  public static void log(boolean forPlugin, boolean expired) {
    LicenseProvider.getEventLogger().log("paid licence prompt " + (forPlugin ? "plugin" : "ide") + (expired ? " expired" : ""));
  }
}
