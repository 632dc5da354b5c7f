// Stand-in for the absent IDE host: a GDB debugger driver of a configuration.
package com.jetbrains.cidr.execution.debugger.backend.gdb;

import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;

public class GDBDriver extends DebuggerDriver {
  private final Handler handler;
  private final GDBDriverConfiguration configuration;
  private final ArchitectureType architectureType;

  public GDBDriver(Handler handler, GDBDriverConfiguration configuration, ArchitectureType architectureType) {
    this.handler = handler;
    this.configuration = configuration;
    this.architectureType = architectureType;
  }

  public Handler getHandler() { return handler; }

  public GDBDriverConfiguration getConfiguration() { return configuration; }

  public ArchitectureType getArchitectureType() { return architectureType; }
}
