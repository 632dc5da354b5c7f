// Stand-in for the absent IDE host: the CMake run configuration types' common entry (their build helper).
package com.jetbrains.cidr.cpp.execution;

import com.intellij.openapi.project.Project;

public final class CMakeRunConfigurationType {
  private CMakeRunConfigurationType() { }

  public static CMakeBuildConfigurationHelper getHelper(Project project) { return new CMakeBuildConfigurationHelper(project); }
}
