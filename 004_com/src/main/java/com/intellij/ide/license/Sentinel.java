package com.intellij.ide.license;

/** A marker the licence server panel touches on a failed check; touching does nothing more. */
public final class Sentinel {
  public static void touch(Sentinel[] sentinels) {
  }
}
