// Stand-in for the absent IDE host: the build's keys (the run configuration a before-run build serves).
package com.jetbrains.cidr.cpp.execution.build;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.util.Key;

public final class CLionBuildUtil {
  private CLionBuildUtil() { }

  public static final Key<RunnerAndConfigurationSettings> BEFORE_RUN_TASK_CONFIGURATION = Key.create("BEFORE_RUN_TASK_CONFIGURATION");
}
