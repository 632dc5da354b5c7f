// Stand-in for the host's API: runs every action, even after one fails, then throws the first failure (the others added as suppressed).
package com.intellij.testFramework;

import com.intellij.util.ThrowableRunnable;
import java.util.List;

public final class RunAll {
  private final List<? extends ThrowableRunnable<?>> actions;

  public RunAll(List<? extends ThrowableRunnable<?>> actions) { this.actions = actions; }

  @SafeVarargs
  public RunAll(ThrowableRunnable<Throwable>... actions) { this(List.of(actions)); }

  /** Runs every action (all run even when some fail), then throws the first failure. */
  @SafeVarargs
  public static void runAll(ThrowableRunnable<Throwable>... actions) { new RunAll(actions).run(); }

  public void run() {
    Throwable first = null;
    for (ThrowableRunnable<?> action : actions) {
      try {
        action.run();
      }
      catch (Throwable t) {
        if (first == null) first = t;
        else first.addSuppressed(t);
      }
    }
    if (first instanceof RuntimeException e) throw e;
    if (first instanceof Error e) throw e;
    if (first != null) throw new RuntimeException(first);
  }
}
