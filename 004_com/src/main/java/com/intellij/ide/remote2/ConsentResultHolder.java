package com.intellij.ide.remote2;

import java.util.concurrent.CompletableFuture;

/** Holds the future a consent request completes (used reflectively by the client session). */
final class ConsentResultHolder {
  final CompletableFuture future;

  ConsentResultHolder(int keyHigh, CompletableFuture future, byte keyMiddle, int keyLow) {
    this.future = future;
  }
}
