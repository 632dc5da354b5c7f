package com.intellij.ide.account;

/**
 * Raised by a callback to stop the JSON traversal; the dispatcher catches it and returns.
 */
final class StopSignal extends RuntimeException {
  StopSignal() {
    super(null, null, false, false);
  }
}
