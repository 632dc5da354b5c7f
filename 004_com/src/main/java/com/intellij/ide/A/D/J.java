package com.intellij.ide.A.D;

/** The flow flags of the licence dialog: none are set here. */
public final class J {
  private static volatile String[] flags;

  private J() {
  }

  public static String[] A() {
    return flags;
  }
}
