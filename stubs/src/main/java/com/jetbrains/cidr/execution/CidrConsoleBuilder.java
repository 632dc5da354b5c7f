// Stand-in for the host's API: builds the console of a C/C++ process in a tool environment.
package com.jetbrains.cidr.execution;

import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;

public class CidrConsoleBuilder extends TextConsoleBuilder {
  private final Project project;

  public CidrConsoleBuilder(Project project, Object environment, java.nio.file.Path projectDir, boolean emulateTerminal) {
    this.project = project;
  }

  @Override
  public ConsoleView getConsole() { return new ConsoleView() {}; }
}
