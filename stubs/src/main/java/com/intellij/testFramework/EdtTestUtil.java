// Stand-in for the host's API: runs test code on the UI thread and waits for it.
package com.intellij.testFramework;

import com.intellij.util.ThrowableRunnable;
import java.lang.reflect.InvocationTargetException;
import javax.swing.SwingUtilities;

public final class EdtTestUtil {
  public static <T extends Throwable> void runInEdtAndWait(ThrowableRunnable<T> runnable) throws T {
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
      return;
    }
    Throwable[] failure = new Throwable[1];
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          runnable.run();
        }
        catch (Throwable t) {
          failure[0] = t;
        }
      });
    }
    catch (InterruptedException | InvocationTargetException e) {
      throw new RuntimeException(e);
    }
    if (failure[0] != null) {
      @SuppressWarnings("unchecked") T t = (T)failure[0];
      throw t;
    }
  }
}
