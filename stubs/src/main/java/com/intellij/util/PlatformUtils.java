// Stand-in for the absent IDE host: which IDE this is, from -Didea.platform.prefix.
package com.intellij.util;

public final class PlatformUtils {
  public static String getPlatformPrefix() { return System.getProperty("idea.platform.prefix", "idea"); }

  public static boolean isCLion() { return "CLion".equals(getPlatformPrefix()); }

  public static boolean isAppCode() { return "AppCode".equals(getPlatformPrefix()); }
}
