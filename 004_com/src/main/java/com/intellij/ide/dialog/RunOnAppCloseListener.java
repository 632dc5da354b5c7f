package com.intellij.ide.dialog;

import com.intellij.ide.AppLifecycleListener;

/** Runs its runnable when the application closes. */
final class RunOnAppCloseListener implements AppLifecycleListener {
  private final Runnable runnable;

  RunOnAppCloseListener(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appClosing() {
    runnable.run();
  }
}
