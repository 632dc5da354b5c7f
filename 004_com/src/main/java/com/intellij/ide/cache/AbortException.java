package com.intellij.ide.cache;

/** Stops a plugin filter's check: the item is locked. */
public final class AbortException extends RuntimeException {
  public AbortException() {
    super(null, null, false, false);
  }
}
