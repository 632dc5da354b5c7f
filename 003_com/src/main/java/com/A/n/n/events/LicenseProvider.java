package com.A.n.n.events;

import com.app.format.messages.events.EventType;

/** The licensing events of the application: dialogs shown, commands run, refreshes and state changes. */
public class LicenseProvider {
  private static final LicenseProvider INSTANCE = new LicenseProvider();

  private final EventLogger eventLogger = new EventLogger();
  private boolean enabled;
  private boolean visible;

  public static LicenseProvider getInstance() { return INSTANCE; }

  public static EventLogger getEventLogger() { return INSTANCE.eventLogger; }

  public void showDialog(EventType type, long key, Object context) {
    eventLogger.log("dialog " + type + (context == null ? "" : " in " + context));
  }

  public void runCommand(char keyHigh, int keyMid, int keyLow) {
    eventLogger.log("command " + Long.toHexString((long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48));
  }

  public void refresh(long key) { eventLogger.log("refresh"); }

  public void updateState(boolean enabled, long key, boolean visible) {
    this.enabled = enabled;
    this.visible = visible;
    eventLogger.log("state enabled=" + enabled + " visible=" + visible);
  }

  public boolean isEnabled() { return enabled; }

  public boolean isVisible() { return visible; }
}
