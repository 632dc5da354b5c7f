package com.A.n.n.proxy;

/** A licence store could not be read or written. */
public class StoreException extends Exception {
  public StoreException(String message, Throwable cause) { super(message, cause); }
}
