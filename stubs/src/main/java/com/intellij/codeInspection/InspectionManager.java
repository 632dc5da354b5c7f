// Stand-in for the host's API: creates problem descriptors for a project.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;

public class InspectionManager {
  private final Project project;

  protected InspectionManager(Project project) { this.project = project; }

  public static InspectionManager getInstance(Project project) { return new com.intellij.codeInspection.ex.InspectionManagerEx(project); }

  public Project getProject() { return project; }
}
