// Stand-in for the absent IDE host: system properties.
package com.intellij.util;

public final class SystemProperties {
  private SystemProperties() {}

  public static String getUserHome() { return System.getProperty("user.home"); }
}
