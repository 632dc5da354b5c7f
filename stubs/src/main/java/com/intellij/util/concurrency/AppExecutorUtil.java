// Stand-in for the host's API: the application's shared executors.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutorUtil {
  private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "app-scheduler");
    t.setDaemon(true);
    return t;
  });

  private AppExecutorUtil() {}

  public static ExecutorService getAppExecutorService() {
    return java.util.concurrent.ForkJoinPool.commonPool();
  }

  public static ScheduledExecutorService getAppScheduledExecutorService() {
    return SCHEDULER;
  }
}
