package com.intellij.shared.runtime.guard;

/**
 * Raised inside the guarded control flow of the notification code and passed through unchanged.
 */
public class FlowException extends RuntimeException {
  public FlowException(String message) {
    super(message);
  }
}
