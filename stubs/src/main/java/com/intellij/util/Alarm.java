// Stand-in for the host's API: runs requests after a delay until its parent is disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Alarm {
  private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "Alarm");
    thread.setDaemon(true);
    return thread;
  });
  private final Disposable parent;

  public Alarm(Disposable parent) { this.parent = parent; }

  /** Runs the request after the delay (milliseconds). */
  public void addRequest(Runnable request, int delayMillis) { SCHEDULER.schedule(request, delayMillis, TimeUnit.MILLISECONDS); }
}
