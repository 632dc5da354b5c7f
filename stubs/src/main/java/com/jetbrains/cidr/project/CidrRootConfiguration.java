// Stand-in for the absent IDE host: a project's root configuration: the directories marked excluded.
package com.jetbrains.cidr.project;

import com.intellij.openapi.project.Project;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CidrRootConfiguration {
  private final List<File> excludeRoots = new CopyOnWriteArrayList<>();

  public static CidrRootConfiguration getInstance(Project project) { return project.getService(CidrRootConfiguration.class); }

  public Collection<File> getExcludeRoots() { return excludeRoots; }
}
