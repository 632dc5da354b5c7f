// Stand-in for the absent IDE host: shows a run's execution error (printed).
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;

public final class ExecutionUtil {
  private ExecutionUtil() { }

  public static void handleExecutionError(ExecutionEnvironment env, ExecutionException e) {
    System.out.println("Error running '" + (env.getRunnerAndConfigurationSettings() == null ? env.getRunProfile() : env.getRunnerAndConfigurationSettings().getName())
                       + "': " + e.getMessage());
  }
}
