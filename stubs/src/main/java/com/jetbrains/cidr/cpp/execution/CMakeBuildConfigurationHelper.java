// Stand-in for the absent IDE host: the CMake targets of the project's loaded workspace and their configurations.
package com.jetbrains.cidr.cpp.execution;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration;
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget;
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace;

import com.jetbrains.cidr.execution.CidrBuildConfigurationHelper;

import java.util.List;

public class CMakeBuildConfigurationHelper extends CidrBuildConfigurationHelper<CMakeConfiguration, CMakeTarget> {
  private final Project project;

  public CMakeBuildConfigurationHelper(Project project) { this.project = project; }

  @Override
  public List<CMakeTarget> getTargets() { return CMakeWorkspace.getInstance(project).getModelTargets(); }

  /** The CMake project's name (its first target's project), else the IDE project's. */
  public String getProjectName() {
    List<CMakeTarget> targets = getTargets();
    return targets.isEmpty() ? project.getName() : targets.get(0).getProjectName();
  }

  public boolean hasTargetsInSeveralProjects() {
    return getTargets().stream().map(CMakeTarget::getProjectName).distinct().count() > 1;
  }

  /** The run configuration type a target's configurations are made with. */
  public CMakeAppRunConfigurationType getDefaultTargetType(CMakeTarget target) { return CMakeAppRunConfigurationType.getInstance(); }

  /** Maps each target to the run configuration type it gets (the stand-in has one type for all). */
  public void mapTargetToConfigurationType() { }

  public List<CMakeConfiguration> getConfigurations(CMakeTarget target) { return target.getBuildConfigurations(); }

  /** The first target of that name (targets of the same name may stand in several CMake projects), null when none. */
  public CMakeTarget findFirstSuitableTarget(String name) { return findTarget(name); }
}
