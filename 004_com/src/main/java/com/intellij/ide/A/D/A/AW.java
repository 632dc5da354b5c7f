package com.intellij.ide.A.D.A;

/** The load state of a licence dialog model; also holds the model's flow flags: none are set here. */
public class AW {
  private static volatile int[] flags;

  public static int[] A() {
    return flags;
  }
}
