// Stand-in for the absent IDE host: where the program is installed.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  private PathManager() {}

  /** The home directory: system property {@code idea.home.path}, else the working directory. */
  public static Path getHomeDir() { return Path.of(System.getProperty("idea.home.path", System.getProperty("user.dir"))); }
}
