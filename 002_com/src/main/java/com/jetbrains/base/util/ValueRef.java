package com.jetbrains.base.util;

/**
 * A mutable holder of one value, set from another thread (the key it is created with is the caller's flow key).
 */
public final class ValueRef<T> {
  private volatile T value;

  public ValueRef(T value, long key) {
    this.value = value;
  }
}
