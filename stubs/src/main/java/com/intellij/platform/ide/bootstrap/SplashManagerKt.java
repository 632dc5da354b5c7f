// Stand-in for the host's API: the splash screen (none shown here).
package com.intellij.platform.ide.bootstrap;

public final class SplashManagerKt {
  public static void hideSplash() {}

  public static void hideSplashBeforeShow(java.awt.Window window) {}
}
