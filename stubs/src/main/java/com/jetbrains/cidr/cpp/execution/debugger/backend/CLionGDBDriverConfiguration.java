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
