// Stand-in for the absent IDE host: how to start a debugger driver.
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.jetbrains.cidr.ArchitectureType;

public abstract class DebuggerDriverConfiguration {
  public abstract GeneralCommandLine createDriverCommandLine(DebuggerDriver driver, ArchitectureType architectureType) throws ExecutionException;

  /** Creates the driver reporting to the handler; a configuration without a driver of its own has none. */
  public DebuggerDriver createDriver(DebuggerDriver.Handler handler, ArchitectureType architectureType) throws ExecutionException {
    throw new ExecutionException("No debugger driver for " + getClass().getSimpleName());
  }

  /** The name the debug process is shown under (nothing shows it here). */
  public void setDebugProcessName(String name) {}
}
