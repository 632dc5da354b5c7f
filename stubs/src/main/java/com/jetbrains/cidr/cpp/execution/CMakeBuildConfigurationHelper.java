// Stand-in for the absent IDE host: the CMake targets of the project's loaded workspace and their configurations.
package com.jetbrains.cidr.cpp.execution;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration;
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget;
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace;

import java.util.List;

public class CMakeBuildConfigurationHelper {
  private final Project project;

  public CMakeBuildConfigurationHelper(Project project) { this.project = project; }

  public List<CMakeTarget> getTargets() { return CMakeWorkspace.getInstance(project).getModelTargets(); }

  public CMakeTarget findTarget(String name) {
    return getTargets().stream().filter(t -> t.getName().equals(name)).findFirst().orElse(null);
  }

  public List<CMakeConfiguration> getConfigurations(CMakeTarget target) { return target.getBuildConfigurations(); }
}
