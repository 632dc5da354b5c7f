// Stand-in for the host's API: the application's shared pool of worker threads.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutorUtil {
  private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "ApplicationPool");
    thread.setDaemon(true);
    return thread;
  });

  public static ExecutorService getAppExecutorService() { return POOL; }
}
