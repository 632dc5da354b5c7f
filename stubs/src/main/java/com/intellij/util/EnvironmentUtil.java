// Stand-in for the absent IDE host: the process environment.
package com.intellij.util;

public final class EnvironmentUtil {
  private EnvironmentUtil() {}

  public static String getValue(String name) {
    return System.getenv(name);
  }
}
