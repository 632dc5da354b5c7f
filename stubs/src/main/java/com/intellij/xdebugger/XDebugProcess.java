// Stand-in for the absent IDE host: the debugger process behind a debug session, with the handler of the process it debugs.
package com.intellij.xdebugger;

import com.intellij.execution.process.ProcessHandler;

public abstract class XDebugProcess {
  private final ProcessHandler processHandler;

  protected XDebugProcess(ProcessHandler processHandler) {
    this.processHandler = processHandler != null ? processHandler : new ProcessHandler() {};
  }

  public ProcessHandler getProcessHandler() { return processHandler; }
}
