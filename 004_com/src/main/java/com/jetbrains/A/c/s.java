package com.jetbrains.A.c;

/** A pair of values (read through member ids). */
public class s<A, B> {
  private final A first;
  private final B second;

  public s(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
