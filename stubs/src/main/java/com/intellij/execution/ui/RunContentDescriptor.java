// Stand-in for the host's API: what a run shows in its tab: the console and the process handler.
package com.intellij.execution.ui;

import com.intellij.execution.process.ProcessHandler;

public class RunContentDescriptor implements com.intellij.openapi.Disposable {
  private final ConsoleView console;
  private final ProcessHandler processHandler;

  public RunContentDescriptor(ConsoleView console, ProcessHandler processHandler) {
    this.console = console;
    this.processHandler = processHandler;
  }

  public ConsoleView getExecutionConsole() { return console; }

  public ProcessHandler getProcessHandler() { return processHandler; }

  @Override
  public void dispose() {}
}
