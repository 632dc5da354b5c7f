// Stand-in for the host's API: thrown when a disposed container is used.
package com.intellij.serviceContainer;

public class AlreadyDisposedException extends java.util.concurrent.CancellationException {
  public AlreadyDisposedException(String message) { super(message); }
}
