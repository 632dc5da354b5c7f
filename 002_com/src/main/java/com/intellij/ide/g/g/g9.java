package com.intellij.ide.g.g;

/** A licence server refusing to hand out a licence; its message says why. */
public class g9 extends RuntimeException {
  public g9(String message) {
    super(message);
  }
}
