// Stand-in for the host's API: the run state of a configuration, with the builder of its console.
package com.intellij.execution.configurations;

import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.runners.ExecutionEnvironment;

public abstract class CommandLineState {
  private final ExecutionEnvironment environment;
  private TextConsoleBuilder consoleBuilder;

  protected CommandLineState(ExecutionEnvironment environment) { this.environment = environment; }

  public ExecutionEnvironment getEnvironment() { return environment; }

  public TextConsoleBuilder getConsoleBuilder() { return consoleBuilder; }

  public void setConsoleBuilder(TextConsoleBuilder consoleBuilder) { this.consoleBuilder = consoleBuilder; }
}
