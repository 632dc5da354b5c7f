// Stand-in for the host's API: opens a project directory: a project named after the folder, registered as open.
package com.intellij.ide.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import java.nio.file.Path;

public final class ProjectUtil {
  public static Project openOrImport(String path, Project projectToClose, boolean forceOpenInNewFrame) {
    Path dir = Path.of(path);
    Project project = new Project() {
      @Override
      public String getName() { return dir.getFileName() == null ? path : dir.getFileName().toString(); }

      @Override
      public String getBasePath() { return dir.toString().replace('\\', '/'); }
    };
    ProjectManager.getInstance().openProject(project);
    return project;
  }
}
