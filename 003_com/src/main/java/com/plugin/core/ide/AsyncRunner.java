package com.plugin.core.ide;

import com.intellij.util.concurrency.AppExecutorUtil;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs work later on the application's scheduled executor. */
public final class AsyncRunner {
  private AsyncRunner() {}

  /** Runs the command after the delay (milliseconds). */
  public static ScheduledFuture<?> schedule(long delayMillis, Runnable command, long key) {
    return AppExecutorUtil.getAppScheduledExecutorService().schedule(command, delayMillis, TimeUnit.MILLISECONDS);
  }
}
