// Stand-in for the host's API: what running a state gave: its console and process.
package com.intellij.execution;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ConsoleView;

public interface ExecutionResult {
  ConsoleView getExecutionConsole();

  ProcessHandler getProcessHandler();
}
