// Stand-in for the absent IDE host: which product version created a project, and whether it is a new-engine project.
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

  private com.intellij.openapi.util.Version createdVersion;

  public boolean isRadlerProject() { return radlerProject; }

  /** The product version that created the project, null when not recorded (an older project). */
  public com.intellij.openapi.util.Version getCreatedVersion() { return createdVersion; }

  public void setCreatedVersion(com.intellij.openapi.util.Version version) { createdVersion = version; }

  public boolean isProjectCreatedAfterVersion(com.intellij.openapi.util.Version version) {
    return createdVersion != null && createdVersion.compareTo(version) > 0;
  }

  public void setRadlerProject(boolean value) { radlerProject = value; }
}
