// Stand-in for the absent IDE host: a value that arrives later; handlers run once it has arrived.
package org.jetbrains.concurrency;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public final class Promise<T> {
  private final CompletableFuture<T> future;

  public Promise(CompletableFuture<T> future) { this.future = future; }

  public static <T> Promise<T> resolved(T value) { return new Promise<>(CompletableFuture.completedFuture(value)); }

  public Promise<T> onSuccess(Consumer<? super T> handler) {
    future.thenAccept(handler);
    return this;
  }

  /** The value if it has come, else null. */
  public T getNow() { return future.getNow(null); }

  /** Runs the handler when the value does not come (failed or cancelled). */
  public Promise<T> onError(Consumer<? super Throwable> handler) {
    future.whenComplete((value, error) -> { if (error != null) handler.accept(error); });
    return this;
  }
}
