// Stand-in for the host's API: a future whose value is set once by hand.
package com.intellij.util.concurrency;

import java.util.concurrent.CompletableFuture;

public class FutureResult<T> extends CompletableFuture<T> {
  public void set(T value) { complete(value); }
}
