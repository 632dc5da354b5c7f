// Stand-in for the host's API: what a debug process runs with: its debugger driver configuration and installer.
package com.jetbrains.cidr.execution;

import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;

public abstract class RunParameters {
  public abstract DebuggerDriverConfiguration getDebuggerDriverConfiguration();

  public abstract Object getInstaller();
}
