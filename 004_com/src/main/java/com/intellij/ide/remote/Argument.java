package com.intellij.ide.remote;

/** The kind of a notification entry; flags() lists the kinds' flag bits. */
public enum Argument {
  ERROR, INFO;

  public static int[] flags() {
    Argument[] values = values();
    int[] result = new int[values.length];
    for (int i = 0; i < values.length; i++) result[i] = 1 << values[i].ordinal();
    return result;
  }
}
