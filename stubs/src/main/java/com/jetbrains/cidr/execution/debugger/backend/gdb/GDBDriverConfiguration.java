// Stand-in for the absent IDE host: how to start a GDB driver: gdb over its machine interface.
package com.jetbrains.cidr.execution.debugger.backend.gdb;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;

public abstract class GDBDriverConfiguration extends DebuggerDriverConfiguration {
  /** The gdb to run: {@code gdb} on PATH. */
  public String getGDBExecutablePath() { return "gdb"; }

  public DebuggerDriver createDriver(DebuggerDriver.Handler handler, ArchitectureType architectureType) throws ExecutionException {
    return new GDBDriver(handler, this, architectureType);
  }

  @Override
  public GeneralCommandLine createDriverCommandLine(DebuggerDriver driver, ArchitectureType architectureType) throws ExecutionException {
    return new GeneralCommandLine(getGDBExecutablePath(), "--interpreter=mi2");
  }
}
