// Stand-in for the host's API: remembers which symbol files were uploaded to the target, by their modification time.
package com.jetbrains.cidr.cpp.execution.gdbserver;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Utils {
  private static final Map<String, Long> UPLOADED = new ConcurrentHashMap<>();

  private Utils() {}

  /** The file, as it is now, was uploaded to the target. */
  public static void markUploaded(File file) { UPLOADED.put(file.getAbsolutePath(), file.lastModified()); }

  /** Whether the file's current version is the one last uploaded. */
  public static boolean isLatestUploaded(File file) {
    Long uploaded = UPLOADED.get(file.getAbsolutePath());
    return uploaded != null && uploaded == file.lastModified();
  }
}
