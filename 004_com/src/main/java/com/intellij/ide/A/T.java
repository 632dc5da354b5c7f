package com.intellij.ide.A;

/** The shared guard table of the obfuscated classes: none is set unless a class installs one. */
public class T {
  private static T[] table;

  public static T[] A() {
    return table;
  }

  public static void A(T[] value) {
    table = value;
  }
}
