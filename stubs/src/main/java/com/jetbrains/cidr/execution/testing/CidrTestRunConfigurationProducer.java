// Stand-in for the host's API: makes test run configurations from a context; sets a configuration's target to the
// first of the targets given (its build configuration kept).
package com.jetbrains.cidr.execution.testing;

import com.jetbrains.cidr.execution.BuildTargetAndConfigurationData;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;
import com.jetbrains.cidr.execution.CidrBuildTarget;
import com.jetbrains.cidr.execution.CidrContextRunConfigurationProducer;
import com.jetbrains.cidr.execution.CidrRunConfiguration;

import java.util.List;

public abstract class CidrTestRunConfigurationProducer<BC extends CidrBuildConfiguration, TARGET extends CidrBuildTarget<BC>,
  CONFIGURATION extends CidrRunConfiguration<BC, TARGET> & CidrTestRunConfiguration, TEST_OBJECT>
  extends CidrContextRunConfigurationProducer<BC, TARGET, CONFIGURATION> {

  public void setupTarget(CONFIGURATION configuration, List<TARGET> targets) {
    TARGET target = targets.isEmpty() ? null : targets.get(0);
    BuildTargetAndConfigurationData data = configuration.getTargetAndConfigurationData();
    configuration.setTargetAndConfigurationData(new BuildTargetAndConfigurationData(
      target == null ? null : target.getProjectName(), target == null ? null : target.getName(), data == null ? null : data.configurationName));
  }
}
