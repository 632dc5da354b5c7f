// Stand-in for the absent IDE host: where the C/C++ support's sources (and their test data) lie.
package com.jetbrains.cidr;

import com.intellij.openapi.application.PathManager;
import java.nio.file.Path;

public final class CidrPathManager {
  private CidrPathManager() {}

  /** System property {@code cidr.sources.root}, else the home directory. */
  public static Path getCidrSourcesRoot() {
    String root = System.getProperty("cidr.sources.root");
    return root != null ? Path.of(root) : PathManager.getHomeDir();
  }
}
