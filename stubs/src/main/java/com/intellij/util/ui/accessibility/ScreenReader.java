// Stand-in for the host's API: whether a screen reader is in use (-Dide.screenReader=true).
package com.intellij.util.ui.accessibility;

public final class ScreenReader {
  public static boolean isActive() { return Boolean.getBoolean("ide.screenReader"); }
}
