// Stand-in for the absent IDE host: the IDE's system and temp directories (-Didea.system.path, else under java.io.tmpdir).
package com.intellij.openapi.application;

import java.io.File;

public final class PathManager {
  public static String getSystemPath() { return System.getProperty("idea.system.path", new File(System.getProperty("java.io.tmpdir"), "ide-system").getPath()); }

  public static String getSystemDir() { return getSystemPath(); }

  public static String getTempPath() { return new File(getSystemPath(), "tmp").getPath(); }
}
