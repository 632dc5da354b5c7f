package com.intellij.ide.cache;

import java.util.function.Supplier;

/** A value computed by its supplier on first use. */
public final class LazyValue<T> {
  private final Supplier<T> supplier;
  private volatile boolean computed;
  private T value;

  public LazyValue(Supplier<T> supplier) {
    this.supplier = supplier;
  }

  public synchronized T get() {
    if (!computed) {
      value = supplier.get();
      computed = true;
    }
    return value;
  }
}
