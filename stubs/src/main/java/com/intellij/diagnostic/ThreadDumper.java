// Stand-in for the host's API: the stack traces of all live threads as text.
package com.intellij.diagnostic;

import java.util.Map;

public final class ThreadDumper {
  public static String dumpThreadsToString() {
    StringBuilder out = new StringBuilder();
    for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
      Thread t = e.getKey();
      out.append('"').append(t.getName()).append("\" ").append(t.getState()).append('\n');
      for (StackTraceElement element : e.getValue()) out.append("\tat ").append(element).append('\n');
      out.append('\n');
    }
    return out.toString();
  }
}
