// Stand-in for the absent IDE host: system message helpers.
package com.jetbrains.cidr.system;

import java.nio.file.Path;

public final class SystemUtil {
  private SystemUtil() {}

  /** The message with the system's error text for the path appended. */
  public static String patchMessage(String message, Path path, String error) {
    return error == null || error.isEmpty() ? message : message + ": " + error;
  }
}
