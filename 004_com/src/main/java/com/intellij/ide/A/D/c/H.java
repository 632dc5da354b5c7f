package com.intellij.ide.A.D.c;

/** The flow flags of the licence panels: none are set here. */
final class H {
  private static volatile int[] flags;

  private H() {
  }

  static int[] A() {
    return flags;
  }
}
