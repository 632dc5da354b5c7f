// Stand-in for the absent IDE host: what the run configuration manager asks of a project model to generate run
// configurations for its targets.
package com.jetbrains.cidr.cpp.execution.manager;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.jetbrains.cidr.cpp.execution.CLionRunConfiguration;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;
import com.jetbrains.cidr.execution.CidrBuildConfigurationHelper;
import com.jetbrains.cidr.execution.CidrBuildTarget;

import java.util.Comparator;
import java.util.function.Predicate;

public interface CLionRunConfigurationManagerHelper {
  CidrBuildConfigurationHelper<? extends CidrBuildConfiguration, ? extends CidrBuildTarget<?>> getBuildHelper(Project project);

  Predicate<RunnerAndConfigurationSettings> getRunConfigurationTypeFilter();

  ConfigurationFactory getConfigurationFactory(
    CidrBuildConfigurationHelper<? extends CidrBuildConfiguration, ? extends CidrBuildTarget<?>> buildHelper, CidrBuildTarget<?> buildTarget);

  String getProjectName(Project project);

  /** Orders configurations by name. */
  default Comparator<? super Pair<RunnerAndConfigurationSettings, CLionRunConfiguration<?, ?>>> getConfigurationsComparator() {
    return Comparator.comparing((Pair<RunnerAndConfigurationSettings, CLionRunConfiguration<?, ?>> p) -> p.first.getName());
  }
}
