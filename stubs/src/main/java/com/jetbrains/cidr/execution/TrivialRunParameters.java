// Stand-in for the host's API: run parameters made of a driver configuration and an installer.
package com.jetbrains.cidr.execution;

import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;

public class TrivialRunParameters extends RunParameters {
  private final DebuggerDriverConfiguration configuration;
  private final Object installer;

  public TrivialRunParameters(DebuggerDriverConfiguration configuration, Object installer) {
    this.configuration = configuration;
    this.installer = installer;
  }

  @Override
  public DebuggerDriverConfiguration getDebuggerDriverConfiguration() { return configuration; }

  @Override
  public Object getInstaller() { return installer; }
}
