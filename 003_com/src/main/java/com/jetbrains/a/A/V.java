package com.jetbrains.a.A;

/** A mutable holder of one value, set from another thread (what 002 calls {@code ValueRef}). */
public final class V<T> {
  private volatile T value;

  public V(T value) { this.value = value; }

  public T get() { return value; }

  public void set(T value) { this.value = value; }
}
