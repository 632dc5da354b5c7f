package com.intellij.A.B.A;

/**
 * Raised inside the guarded control flow of the g.g code and passed through unchanged.
 */
public class D extends RuntimeException {
  public D(String message) {
    super(message);
  }
}
