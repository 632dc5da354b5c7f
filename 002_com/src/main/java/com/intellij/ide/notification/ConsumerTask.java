package com.intellij.ide.notification;

import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

/**
 * Hands the runnable to the consumer when run on the UI thread.
 */
final class ConsumerTask implements DisposableHandle {
  private final Consumer consumer;
  private final Runnable runnable;

  ConsumerTask(Consumer consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }

  @Override
  public void run(Application application) {
    consumer.accept(runnable);
  }
}
