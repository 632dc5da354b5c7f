// Stand-in for the host's API: options for opening a project: the step run on the project before it is initialized, its path.
package com.intellij.ide.impl;

import com.intellij.openapi.project.Project;
import java.util.function.Consumer;

public final class OpenProjectTask {
  private Consumer<Project> beforeInit;
  private String projectPath;

  private OpenProjectTask() {}

  public static OpenProjectTask build() { return new OpenProjectTask(); }

  public void setBeforeInit(Consumer<Project> beforeInit) { this.beforeInit = beforeInit; }

  public Consumer<Project> getBeforeInit() { return beforeInit; }

  public String getProjectPath() { return projectPath; }

  public void setProjectPath(String projectPath) { this.projectPath = projectPath; }

  /** Runs the before-init step, if any, on the project. */
  public void runBeforeInit(Project project) {
    if (beforeInit != null) beforeInit.accept(project);
  }
}
