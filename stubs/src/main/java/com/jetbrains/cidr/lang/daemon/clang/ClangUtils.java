// Stand-in for the absent IDE host: clangd logging helpers.
package com.jetbrains.cidr.lang.daemon.clang;

import com.intellij.openapi.diagnostic.Logger;

public final class ClangUtils {
  public static void logServerException(Logger log, String message, Throwable t) { log.warn(message, t); }

  public static void warnClangd(Logger log, String message) { log.warn(message); }

  public static void warnClangd(Logger log, String message, Throwable t) { log.warn(message, t); }

  public static String renderHumanReadableSize(long bytes) {
    if (bytes < 1024) return bytes + " B";
    if (bytes < 1024 * 1024) return String.format(java.util.Locale.ROOT, "%.1f KB", bytes / 1024.0);
    return String.format(java.util.Locale.ROOT, "%.1f MB", bytes / (1024.0 * 1024));
  }
}
