// Stand-in for the absent IDE host: configuration of a debugger driver spoken to over the debug adapter protocol.
package com.jetbrains.cidr.execution.debugger.backend.dap;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;
import java.util.Map;

public abstract class DapDriverConfiguration extends DebuggerDriverConfiguration {
  private final Project project;
  private final String driverName;
  private final boolean elevated;
  private final boolean emulateTerminal;

  protected DapDriverConfiguration(Project project, String driverName, boolean elevated, boolean emulateTerminal) {
    this.project = project;
    this.driverName = driverName;
    this.elevated = elevated;
    this.emulateTerminal = emulateTerminal;
  }

  public Project getProject() { return project; }

  public String getDriverName() { return driverName; }

  public boolean isElevated() { return elevated; }

  public boolean isEmulateTerminal() { return emulateTerminal; }

  public abstract Map<String, Object> getDapLaunchOptions(GeneralCommandLine inferiorCmd) throws ExecutionException;

  public abstract Map<String, Object> getDapAttachOptions(int pid) throws ExecutionException;
}
