// Stand-in for the host's API: waits, in its constructor, until condition() holds or the timeout (ms) has passed.
package com.intellij.util;

public abstract class WaitFor {
  protected WaitFor(int timeoutMillis) {
    long end = System.currentTimeMillis() + timeoutMillis;
    try {
      while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  protected abstract boolean condition();
}
