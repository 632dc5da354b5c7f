// Stand-in for the absent IDE host: the GDB driver configuration of a toolchain environment.
package com.jetbrains.cidr.cpp.execution.debugger.backend;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriverConfiguration;

public class CLionGDBDriverConfiguration extends GDBDriverConfiguration {
  private final Project project;
  private final CPPEnvironment environment;
  private final boolean elevated;
  private final boolean emulateTerminal;

  public CLionGDBDriverConfiguration(Project project, CPPEnvironment environment, boolean elevated, boolean emulateTerminal) {
    this.project = project;
    this.environment = environment;
    this.elevated = elevated;
    this.emulateTerminal = emulateTerminal;
  }

  /** A configuration running the GDB of the toolchain. */
  public CLionGDBDriverConfiguration(Project project, com.jetbrains.cidr.cpp.toolchains.CPPToolchains.Toolchain toolchain, boolean elevated, boolean emulateTerminal) {
    this(project, new CPPEnvironment(toolchain), elevated, emulateTerminal);
  }

  private com.jetbrains.cidr.cpp.toolchains.TrivialNativeToolchain toolchain;
  private String gdbWorkingDirectory;
  private com.intellij.execution.configuration.EnvironmentVariablesData gdbEnvironmentVars;

  /** A configuration running the toolchain's own gdb. */
  public CLionGDBDriverConfiguration(Project project, com.jetbrains.cidr.cpp.toolchains.TrivialNativeToolchain toolchain) {
    this(project, new CPPEnvironment(new com.jetbrains.cidr.cpp.toolchains.CPPToolchains.Toolchain(
      "Default", com.jetbrains.cidr.cpp.toolchains.CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, "")), false, false);
    this.toolchain = toolchain;
  }

  @Override
  public String getGDBExecutablePath() {
    if (toolchain != null) return toolchain.getDebugger().getGdbExecutablePath();
    com.jetbrains.cidr.cpp.toolchains.CPPDebugger debugger = environment == null ? null : environment.getToolchain().getDebugger();
    return debugger != null && debugger.getGdbExecutablePath() != null ? debugger.getGdbExecutablePath() : super.getGDBExecutablePath();
  }

  public String getGdbWorkingDirectory() { return gdbWorkingDirectory; }

  public void setGdbWorkingDirectory(String dir) { gdbWorkingDirectory = dir; }

  public com.intellij.execution.configuration.EnvironmentVariablesData getGdbEnvironmentVars() { return gdbEnvironmentVars; }

  public void setGdbEnvironmentVars(com.intellij.execution.configuration.EnvironmentVariablesData vars) { gdbEnvironmentVars = vars; }

  public Project getProject() { return project; }

  public CPPEnvironment getEnvironment() { return environment; }

  public CPPEnvironment getCppEnvironment() { return environment; }

  private boolean continueAfterAttachNeeded = true;

  /** Whether the target is resumed once gdb attached to it. */
  public boolean isContinueAfterAttachNeeded() { return continueAfterAttachNeeded; }

  public void setContinueAfterAttachNeeded(boolean value) { continueAfterAttachNeeded = value; }

  public boolean isElevated() { return elevated; }

  public boolean isEmulateTerminal() { return emulateTerminal; }
}
