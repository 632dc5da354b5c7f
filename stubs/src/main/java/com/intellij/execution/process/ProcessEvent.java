// Stand-in for the absent IDE host: a process event carrying a chunk of its output.
package com.intellij.execution.process;

public class ProcessEvent {
  private final String text;

  private final ProcessHandler processHandler;
  private final int exitCode;

  public ProcessEvent(String text) { this(null, text, 0); }

  public ProcessEvent(ProcessHandler processHandler, String text, int exitCode) {
    this.processHandler = processHandler;
    this.text = text;
    this.exitCode = exitCode;
  }

  public ProcessHandler getProcessHandler() { return processHandler; }

  public int getExitCode() { return exitCode; }

  public String getText() { return text; }
}
