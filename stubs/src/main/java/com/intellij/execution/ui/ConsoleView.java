// Stand-in for the absent IDE host: a console showing a process's output.
package com.intellij.execution.ui;

public interface ConsoleView {
  default void print(String text, Object contentType) {}
}
