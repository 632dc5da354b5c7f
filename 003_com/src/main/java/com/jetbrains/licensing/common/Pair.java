package com.jetbrains.licensing.common;

/** Two values that travel together (e.g. a root certificate and its revocation lists). */
public class Pair {
  public final Object first;
  public final Object second;

  public Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
