package com.intellij.ide.account;

import com.intellij.ide.notification.DisposableHandle;
import com.intellij.openapi.application.ApplicationManager;

import java.util.concurrent.Future;

/**
 * Runs work on the UI thread with the application, unless the task it waits for was cancelled.
 */
final class DispatchTask implements Runnable {
  private final Future future;
  private final DisposableHandle handle;

  DispatchTask(Future future, DisposableHandle handle) {
    this.future = future;
    this.handle = handle;
  }

  @Override
  public void run() {
    if (future != null && future.isCancelled()) {
      return;
    }
    handle.run(ApplicationManager.getApplication());
  }
}
