package com.jetbrains.A.c;

/** A value one thread sets and another reads (read and set through member ids). */
public class g<T> {
  private volatile T value;

  public g(long key, T value) {
    this.value = value;
  }
}
