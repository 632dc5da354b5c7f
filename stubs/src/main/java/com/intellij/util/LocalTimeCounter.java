// Stand-in for the absent IDE host: an increasing stamp for new in-memory files.
package com.intellij.util;

import java.util.concurrent.atomic.AtomicLong;

public final class LocalTimeCounter {
  private static final AtomicLong COUNTER = new AtomicLong();

  private LocalTimeCounter() { }

  public static long currentTime() { return COUNTER.incrementAndGet(); }
}
