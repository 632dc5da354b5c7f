// Stand-in for the absent IDE host: what running a configuration starts.
package com.intellij.execution.configurations;

public interface RunProfileState {
  /** Starts the process: its console and handler. */
  com.intellij.execution.ExecutionResult execute(com.intellij.execution.Executor executor, com.intellij.execution.runners.ProgramRunner<?> runner)
    throws com.intellij.execution.ExecutionException;
}
