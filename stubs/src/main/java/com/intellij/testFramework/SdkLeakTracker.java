// Stand-in for the host's API: checks that a test left no new SDKs behind; no SDK table is kept here.
package com.intellij.testFramework;

public final class SdkLeakTracker {
  public void checkForJdkTableLeaks() {}
}
