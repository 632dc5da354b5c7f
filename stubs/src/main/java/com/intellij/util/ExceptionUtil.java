// Stand-in for the absent IDE host: exception helpers.
package com.intellij.util;

public final class ExceptionUtil {
  public static void rethrow(Throwable t) {
    if (t instanceof RuntimeException r) throw r;
    if (t instanceof Error e) throw e;
    throw new RuntimeException(t);
  }
}
