// Stand-in for the host's API: ready-made promises.
package org.jetbrains.concurrency;

import java.util.concurrent.CompletableFuture;

public final class Promises {
  /** A promise whose value never comes: it is cancelled. */
  public static <T> Promise<T> cancelledPromise() {
    CompletableFuture<T> future = new CompletableFuture<>();
    future.cancel(false);
    return new Promise<>(future);
  }
}
