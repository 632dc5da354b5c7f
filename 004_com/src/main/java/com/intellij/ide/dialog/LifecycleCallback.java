package com.intellij.ide.dialog;

import java.util.function.Consumer;

import com.intellij.openapi.application.Application;

/** A ready-application block that hands the application to its consumer, and runs its fallback when the application was disposed. */
final class LifecycleCallback implements ModelBlock {
  private final Consumer consumer;
  private final Runnable onDisposed;

  LifecycleCallback(Consumer consumer, Runnable onDisposed) {
    this.consumer = consumer;
    this.onDisposed = onDisposed;
  }

  @Override
  public void run(Application application) {
    if (consumer != null) {
      consumer.accept(application);
    }
  }

  @Override
  public void onDisposed() {
    if (onDisposed != null) {
      onDisposed.run();
    }
  }
}
