package com.jetbrains.a.A;

/** A licence-server request failed at the transport level. */
public class A extends Exception {
  public A(String message) { super(message); }
}
