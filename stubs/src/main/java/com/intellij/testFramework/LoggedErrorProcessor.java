// Stand-in for the host's API: decides what happens to errors logged during a test; a test may run code with its own.
package com.intellij.testFramework;

import com.intellij.util.ThrowableRunnable;
import java.util.EnumSet;
import java.util.Set;

public class LoggedErrorProcessor {
  private static volatile LoggedErrorProcessor current = new LoggedErrorProcessor();

  public enum Action {
    LOG, STDERR, RETHROW;

    public static final Set<Action> ALL = EnumSet.allOf(Action.class);
    public static final Set<Action> NONE = EnumSet.noneOf(Action.class);
  }

  public static LoggedErrorProcessor getInstance() { return current; }

  public Set<Action> processError(String category, String message, String[] details, Throwable t) {
    return Action.ALL;
  }

  public static <T extends Throwable> void executeWith(LoggedErrorProcessor processor, ThrowableRunnable<T> runnable) throws T {
    LoggedErrorProcessor previous = current;
    current = processor;
    try {
      runnable.run();
    }
    finally {
      current = previous;
    }
  }
}
