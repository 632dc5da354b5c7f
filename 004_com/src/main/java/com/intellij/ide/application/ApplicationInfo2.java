package com.intellij.ide.application;

/** The application guard the validator checks: none is installed unless the application sets one. */
public final class ApplicationInfo2 {
  private static volatile ApplicationInfo2 current;

  private ApplicationInfo2() {
  }

  public static ApplicationInfo2 current() {
    return current;
  }
}
