// Stand-in for the absent IDE host: looks executables up on this machine's PATH.
package com.intellij.execution.configurations;

import java.io.File;

public final class PathEnvironmentVariableUtil {
  private PathEnvironmentVariableUtil() {}

  /** The first executable file named [name] in a PATH directory, or null. */
  public static File findInPath(String name) {
    String path = System.getenv("PATH");
    if (path == null) return null;
    for (String dir : path.split(File.pathSeparator)) {
      if (dir.isEmpty()) continue;
      File file = new File(dir, name);
      if (file.isFile() && file.canExecute()) return file;
    }
    return null;
  }

  /** On Windows: [name] (or with .exe) on PATH, else [defaultPath]. */
  public static String findExecutableInWindowsPath(String name, String defaultPath) {
    File file = findInPath(name);
    if (file == null && !name.endsWith(".exe")) file = findInPath(name + ".exe");
    return file != null ? file.getAbsolutePath() : defaultPath;
  }
}
