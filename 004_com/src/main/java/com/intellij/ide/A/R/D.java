package com.intellij.ide.A.R;

/** The session the licence event logger records its events in (read through member ids). */
public class D {
  private final m logger;

  public D(long key, m logger) {
    this.logger = logger;
  }
}
