// Stand-in for the host's API: runs registered tasks when the JVM shuts down.
package com.intellij.openapi.util;

public final class ShutDownTracker {
  private static final ShutDownTracker INSTANCE = new ShutDownTracker();

  public static ShutDownTracker getInstance() { return INSTANCE; }

  public void registerShutdownTask(Runnable task) { Runtime.getRuntime().addShutdownHook(new Thread(task)); }
}
