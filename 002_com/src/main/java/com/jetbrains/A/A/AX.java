package com.jetbrains.A.A;

/** A pair of values (a title and a message shown together). */
public class AX<A, B> {
  private final A first;
  private final B second;

  public AX(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
