// Stand-in for the absent IDE host: a build-system workspace of a project (CMake, Makefile, …); a project opened as a
// plain folder has none.
package com.jetbrains.cidr.project.workspace;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import java.util.List;

public abstract class CidrWorkspace {
  public static final Key<List<CidrWorkspace>> INITIALIZED = Key.create("CidrWorkspace.INITIALIZED");

  public static List<CidrWorkspace> getInitializedWorkspaces(Project project) {
    List<CidrWorkspace> workspaces = project.getUserData(INITIALIZED);
    return workspaces == null ? List.of() : workspaces;
  }
}
