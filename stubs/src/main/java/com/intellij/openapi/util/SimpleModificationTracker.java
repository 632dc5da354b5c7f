// Stand-in for the host's API: a modification counter.
package com.intellij.openapi.util;

public class SimpleModificationTracker {
  private volatile long count;

  public long getModificationCount() { return count; }

  public void incModificationCount() { count++; }
}
