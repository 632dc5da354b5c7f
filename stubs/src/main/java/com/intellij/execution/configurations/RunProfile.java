// Stand-in for the absent IDE host: what a run or debug session was started from.
package com.intellij.execution.configurations;

public interface RunProfile {
  String getName();

  /** What running the profile with the executor starts. */
  default RunProfileState getState(com.intellij.execution.Executor executor, com.intellij.execution.runners.ExecutionEnvironment environment)
    throws com.intellij.execution.ExecutionException { return null; }

  default javax.swing.Icon getIcon() { return null; }
}
