// Stand-in for the host's API: screen reader announcements (none here).
package com.intellij.util.ui.accessibility;

import java.awt.Component;

public final class AccessibleAnnouncerUtil {
  public static boolean isAnnouncingAvailable() { return false; }

  public static void announce(Component component, String message, boolean interruptCurrentOutput) {}
}
