// Stand-in for the absent IDE host: a console showing a process's output.
package com.intellij.execution.ui;

public interface ConsoleView extends com.intellij.openapi.Disposable {
  @Override
  default void dispose() {}

  default void attachToProcess(com.intellij.execution.process.ProcessHandler processHandler) {}

  default void print(String text, Object contentType) {}

  /** The prompt shown before input (a debugger console's "(gdb) "); none by default. */
  default String getPrompt() { return ""; }
}
