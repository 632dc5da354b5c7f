package com.intellij.ide.notification;

import com.intellij.ide.AppLifecycleListener;

/**
 * Runs the deferred work once the application has started.
 */
final class ReferenceManager implements AppLifecycleListener {
  private final Runnable runnable;

  ReferenceManager(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appStarted() {
    runnable.run();
  }
}
