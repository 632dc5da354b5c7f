package com.A.n.n.proxy;

/** Thrown when a background task cannot be scheduled (its input is refused before it starts). */
public class Scheduler extends Exception {
  public Scheduler(String message) { super(message); }

  public Scheduler(String message, Throwable cause) { super(message, cause); }
}
