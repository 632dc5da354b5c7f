// Stand-in for the absent IDE host: write actions (one thread here: they run at once).
package com.intellij.openapi.application;

import com.intellij.util.ThrowableRunnable;

public final class WriteAction {
  private WriteAction() {}

  public static <E extends Throwable> void runAndWait(ThrowableRunnable<E> action) throws E { action.run(); }

  public static <T, E extends Throwable> T computeAndWait(com.intellij.openapi.util.ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }

  public static <E extends Throwable> void run(ThrowableRunnable<E> action) throws E { action.run(); }
}
