// Stand-in for the host's API: the recent projects list; opening one opens the project at that path.
package com.intellij.ide;

import com.intellij.openapi.project.Project;
import java.nio.file.Path;

public class RecentProjectsManagerBase {
  private static final RecentProjectsManagerBase INSTANCE = new RecentProjectsManagerBase();

  public static RecentProjectsManagerBase getInstanceEx() { return INSTANCE; }

  public Project openProjectSync(Path projectFile) { return com.intellij.ide.impl.ProjectUtil.openOrImport(projectFile.toString(), null, true); }
}
