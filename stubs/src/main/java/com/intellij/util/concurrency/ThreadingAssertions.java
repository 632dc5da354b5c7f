// Stand-in for the absent IDE host: checks of the thread code runs on.
package com.intellij.util.concurrency;

import javax.swing.SwingUtilities;

public final class ThreadingAssertions {
  private ThreadingAssertions() {}

  public static void assertEventDispatchThread() {
    if (!SwingUtilities.isEventDispatchThread()) throw new IllegalStateException("must run on the event dispatch thread");
  }

  public static void assertBackgroundThread() {
    if (SwingUtilities.isEventDispatchThread()) throw new IllegalStateException("must not run on the event dispatch thread");
  }

  /** Read access is always granted here. */
  public static void softAssertReadAccess() {}
}
