package com.runtime.support.errors.checked;

/** An error of a check that callers pass through unchanged. */
public class CheckedException extends RuntimeException {
  public CheckedException(String message) { super(message); }
}
