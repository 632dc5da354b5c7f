// Stand-in for the absent IDE host: the run configuration selected in the run manager, and the target it builds.
package com.jetbrains.cidr.execution;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.cpp.execution.CLionRunConfiguration;

public final class CidrRunConfigurationUtil {
  private CidrRunConfigurationUtil() { }

  public static <T> T getSelectedRunConfiguration(Project project, Class<T> type) {
    RunnerAndConfigurationSettings selected = RunManagerEx.getInstanceEx(project).getSelectedConfiguration();
    Object configuration = selected == null ? null : selected.getConfiguration();
    return type.isInstance(configuration) ? type.cast(configuration) : null;
  }

  public static CidrBuildTarget<?> getTarget(CLionRunConfiguration<?, ?> configuration) {
    return configuration == null ? null : configuration.getBuildTarget();
  }
}
