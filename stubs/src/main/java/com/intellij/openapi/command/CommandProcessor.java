// Stand-in for the host's API: runs a command (an undoable unit) on the calling thread.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;

public class CommandProcessor {
  private static final CommandProcessor INSTANCE = new CommandProcessor();

  public static CommandProcessor getInstance() { return INSTANCE; }

  public void executeCommand(Project project, Runnable command, String name, Object groupId) { command.run(); }
}
