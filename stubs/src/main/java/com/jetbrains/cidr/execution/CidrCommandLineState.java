// Stand-in for the absent IDE host: the run state of a C/C++ run configuration, starting it through its launcher.
package com.jetbrains.cidr.execution;

import com.intellij.execution.runners.ExecutionEnvironment;

public class CidrCommandLineState {
  private final ExecutionEnvironment environment;
  private final CidrLauncher launcher;

  public CidrCommandLineState(ExecutionEnvironment environment, CidrLauncher launcher) {
    this.environment = environment;
    this.launcher = launcher;
  }

  public ExecutionEnvironment getEnvironment() { return environment; }

  public CidrLauncher getLauncher() { return launcher; }
}
