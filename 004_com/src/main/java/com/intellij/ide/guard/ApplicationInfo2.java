package com.intellij.ide.guard;

/** A flow guard of the crypto registry's checks; none is installed unless the application sets one. */
public final class ApplicationInfo2 {
  private ApplicationInfo2() {
  }
}
