package com.jetbrains.crypto;

import com.intellij.ide.guard.ApplicationInfo2;

/** The failure of a crypto registry call (a malformed hex digit, a refused handler); also holds the flow guards of the registry's checks: none are set here. */
public class CallGate extends Exception {
  private static volatile ApplicationInfo2[] guards;

  public CallGate(String message) {
    super(message);
  }

  public static ApplicationInfo2[] flowGuards() {
    return guards;
  }
}
