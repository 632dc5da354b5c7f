// Stand-in for the host's API: a counting semaphore: down raises the count, up lowers it, waiting returns once it is zero.
package com.intellij.util.concurrency;

public final class Semaphore {
  private int count;

  public synchronized void down() { count++; }

  public synchronized void up() {
    if (count > 0) count--;
    if (count == 0) notifyAll();
  }

  public synchronized void waitForUnsafe() throws InterruptedException {
    while (count > 0) wait();
  }

  public synchronized boolean waitFor(long timeoutMillis) {
    long deadline = System.currentTimeMillis() + timeoutMillis;
    try {
      while (count > 0) {
        long left = deadline - System.currentTimeMillis();
        if (left <= 0) return false;
        wait(left);
      }
      return true;
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }
}
