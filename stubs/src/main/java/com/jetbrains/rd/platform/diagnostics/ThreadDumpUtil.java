// Stand-in for the absent IDE host: asks the backend for thread dumps; with no backend here it logs the request.
package com.jetbrains.rd.platform.diagnostics;

import com.intellij.openapi.diagnostic.Logger;

public final class ThreadDumpUtil {
  private static final Logger LOG = Logger.getInstance(ThreadDumpUtil.class);

  public static void requestBackendThreadDumpsAsync(String description) {
    LOG.warn("backend thread dumps requested: " + description);
  }
}
