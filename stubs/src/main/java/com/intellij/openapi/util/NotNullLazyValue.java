// Stand-in for the absent IDE host: a value computed on first use.
package com.intellij.openapi.util;

import java.util.function.Supplier;

public final class NotNullLazyValue<T> {
  private final Supplier<? extends T> supplier;
  private T value;

  private NotNullLazyValue(Supplier<? extends T> supplier) { this.supplier = supplier; }

  public static <T> NotNullLazyValue<T> lazy(Supplier<? extends T> supplier) { return new NotNullLazyValue<>(supplier); }

  public synchronized T getValue() {
    if (value == null) value = supplier.get();
    return value;
  }
}
