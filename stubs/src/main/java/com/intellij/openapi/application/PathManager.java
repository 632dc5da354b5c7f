// Stand-in for the absent IDE host: where the program is installed, and its system and temp directories
// (-Didea.system.path, else under java.io.tmpdir).
package com.intellij.openapi.application;

import java.io.File;
import java.nio.file.Path;

public final class PathManager {
  private PathManager() {}

  /** The log directory: system property {@code idea.log.path}, else "log" under the system directory. */
  public static Path getLogDir() { return Path.of(System.getProperty("idea.log.path", new File(getSystemPath(), "log").getPath())); }

  /** The home directory: system property {@code idea.home.path}, else the working directory. */
  public static Path getHomeDir() { return Path.of(System.getProperty("idea.home.path", System.getProperty("user.dir"))); }

  public static String getSystemPath() { return System.getProperty("idea.system.path", new File(System.getProperty("java.io.tmpdir"), "ide-system").getPath()); }

  public static String getSystemDir() { return getSystemPath(); }

  /** The configuration directory: system property {@code idea.config.path}, else "config" under the system directory. */
  public static Path getOriginalConfigDir() { return Path.of(System.getProperty("idea.config.path", new File(getSystemPath(), "config").getPath())); }

  public static String getTempPath() { return new File(getSystemPath(), "tmp").getPath(); }
}
