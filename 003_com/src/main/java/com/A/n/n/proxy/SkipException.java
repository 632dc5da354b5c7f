package com.A.n.n.proxy;

/** Thrown when a filter refuses what was read; it ends the reading. */
public class SkipException extends RuntimeException {
  public SkipException() { super(null, null, false, false); }
}
