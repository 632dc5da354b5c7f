// Stand-in for the host's API: prints a dump of all threads.
package com.intellij.testFramework.common;

import java.util.Map;

public final class ThreadUtil {
  public static void printThreadDump() {
    for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
      System.err.println("\"" + e.getKey().getName() + "\" " + e.getKey().getState());
      for (StackTraceElement element : e.getValue()) System.err.println("\tat " + element);
    }
  }
}
