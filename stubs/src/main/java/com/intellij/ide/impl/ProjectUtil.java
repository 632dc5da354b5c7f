// Stand-in for the host's API: opens a project directory: a project named after the folder, registered as open.
package com.intellij.ide.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import java.nio.file.Path;

public final class ProjectUtil {
  /** Opens the project directory with the task's options (the stand-in has none that matter). */
  public static Project openOrImport(java.nio.file.Path path, com.intellij.ide.impl.OpenProjectTask options) {
    return openOrImport(path.toString(), null, false);
  }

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
