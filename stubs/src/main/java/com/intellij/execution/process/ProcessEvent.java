// Stand-in for the absent IDE host: a process event carrying a chunk of its output.
package com.intellij.execution.process;

public class ProcessEvent {
  private final String text;

  public ProcessEvent(String text) { this.text = text; }

  public String getText() { return text; }
}
