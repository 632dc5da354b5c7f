package com.app.ide.core.proxy;

import com.A.format.messages.AppCallback;
import com.intellij.openapi.application.Application;
import java.util.concurrent.Future;

/** Tells the callback how the future ended: its application once ready, else a failure. */
class FutureCallbackTask implements Runnable {
  private final Future<?> future;
  private final AppCallback callback;

  FutureCallbackTask(Future<?> future, AppCallback callback) {
    this.future = future;
    this.callback = callback;
  }

  @Override
  public void run() {
    Object result;
    try {
      result = future.get();
    }
    catch (Exception e) {
      callback.onFailure();
      return;
    }
    if (result instanceof Application) callback.onInit((Application)result);
    else callback.onFailure();
  }
}
