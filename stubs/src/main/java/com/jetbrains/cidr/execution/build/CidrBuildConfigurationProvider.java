// Stand-in for the absent IDE host: the extension that tells the Build/Clean actions what to build or clean.
package com.jetbrains.cidr.execution.build;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;

import java.util.List;

public interface CidrBuildConfigurationProvider {
  List<CidrBuildConfiguration> getBuildableConfigurations(Project project);

  List<CidrBuildConfiguration> getCleanableConfigurations(Project project);

  boolean hasBuildableConfigurations(Project project);

  boolean hasCleanableConfigurations(Project project);
}
