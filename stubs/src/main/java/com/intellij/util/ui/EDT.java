// Stand-in for the absent IDE host: tells whether the current thread is the UI thread.
package com.intellij.util.ui;

import javax.swing.SwingUtilities;

public final class EDT {
  public static boolean isCurrentThreadEdt() { return SwingUtilities.isEventDispatchThread(); }
}
