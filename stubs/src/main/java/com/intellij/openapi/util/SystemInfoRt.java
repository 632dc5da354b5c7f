// Stand-in for the absent IDE host: runtime system flags (file-system case sensitivity: -Didea.case.sensitive.fs, else by OS).
package com.intellij.openapi.util;

public final class SystemInfoRt {
  public static final boolean isFileSystemCaseSensitive = Boolean.parseBoolean(
    System.getProperty("idea.case.sensitive.fs", String.valueOf(!SystemInfo.isWindows && !SystemInfo.isMac)));

  public static final boolean isMac = SystemInfo.isMac;

  private SystemInfoRt() { }
}
