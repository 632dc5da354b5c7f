package com.jetbrains.a.A;

/** A licence asset could not be decoded. */
public class a1 extends Exception {
  public a1(String message) { super(message); }
}
