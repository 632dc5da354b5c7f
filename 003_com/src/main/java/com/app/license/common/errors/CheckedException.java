package com.app.license.common.errors;

/** A licensing error that callers pass through unchanged. */
public class CheckedException extends RuntimeException {
  public CheckedException(String message) { super(message); }
}
