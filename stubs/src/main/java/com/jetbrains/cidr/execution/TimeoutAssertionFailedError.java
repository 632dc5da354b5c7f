// Stand-in for the host's test API: a test failure because something did not happen in time.
package com.jetbrains.cidr.execution;

public class TimeoutAssertionFailedError extends AssertionError {
  public TimeoutAssertionFailedError(String message) { super(message); }
}
