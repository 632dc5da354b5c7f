// Stand-in for the absent IDE host: how to start a debugger driver.
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.jetbrains.cidr.ArchitectureType;

public abstract class DebuggerDriverConfiguration {
  public abstract GeneralCommandLine createDriverCommandLine(DebuggerDriver driver, ArchitectureType architectureType) throws ExecutionException;
}
