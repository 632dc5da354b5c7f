// Stand-in for the host's API: keeps a macOS application awake (App Nap off) for a reason until the returned activity
// ends; elsewhere it does nothing.
package com.intellij.ui.mac.foundation;

public final class MacUtil {
  private MacUtil() {
  }

  public static Runnable wakeUpNeo(String reason) {
    return () -> { };
  }
}
