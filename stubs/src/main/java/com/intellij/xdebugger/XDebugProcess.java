// Stand-in for the absent IDE host: the debugger process behind a debug session, with the handler of the process it debugs.
package com.intellij.xdebugger;

import com.intellij.execution.process.ProcessHandler;

public abstract class XDebugProcess {
  private final ProcessHandler processHandler;

  protected XDebugProcess(ProcessHandler processHandler) {
    this.processHandler = processHandler != null ? processHandler : new ProcessHandler() {};
  }

  public ProcessHandler getProcessHandler() { return processHandler; }

  /** The host's steppers: the process starts the step or pause (none in this stand-in). */
  public void startPausing() {}

  public void startStepOver(com.intellij.xdebugger.frame.XSuspendContext context) {}

  public void startStepInto(com.intellij.xdebugger.frame.XSuspendContext context) {}

  public void startForceStepInto(com.intellij.xdebugger.frame.XSuspendContext context) { startStepInto(context); }

  public void startStepOut(com.intellij.xdebugger.frame.XSuspendContext context) {}

  /** The console the session shows the debugged program's output in. */
  public com.intellij.execution.ui.ConsoleView createConsole() { return new com.intellij.execution.impl.ConsoleViewImpl(); }

  /** Shows sources in another form (disassembly) when the process has one. */
  public Object getAlternativeSourceHandler() { return null; }
}
