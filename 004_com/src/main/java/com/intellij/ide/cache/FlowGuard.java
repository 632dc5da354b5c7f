package com.intellij.ide.cache;

/** The flow guard of the part's checks: guards are set only while a check runs under a guard; none here. */
public final class FlowGuard {
  private static volatile String[] guards;

  private FlowGuard() {
  }

  public static String[] guards() {
    return guards;
  }
}
