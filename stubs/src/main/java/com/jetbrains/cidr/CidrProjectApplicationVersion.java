// Stand-in for the absent IDE host: which product version created a project (here: whether it is a new-engine project).
package com.jetbrains.cidr;

import com.intellij.openapi.project.Project;
import java.util.HashMap;
import java.util.Map;

public final class CidrProjectApplicationVersion {
  private static final Map<Project, CidrProjectApplicationVersion> instances = new HashMap<>();
  private boolean radlerProject;

  public static synchronized CidrProjectApplicationVersion getInstance(Project project) {
    return instances.computeIfAbsent(project, p -> new CidrProjectApplicationVersion());
  }

  public boolean isRadlerProject() { return radlerProject; }

  public void setRadlerProject(boolean value) { radlerProject = value; }
}
