// Stand-in for the absent IDE host: the project's run manager (the one RunManagerEx keeps).
package com.intellij.execution;

import com.intellij.openapi.project.Project;

public final class RunManager {
  private RunManager() { }

  public static RunManagerEx getInstance(Project project) { return RunManagerEx.getInstanceEx(project); }
}
