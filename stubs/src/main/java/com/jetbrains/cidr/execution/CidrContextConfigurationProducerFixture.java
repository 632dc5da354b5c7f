// Stand-in for the host's test API: what tests of run configurations made from context need of a build system.
package com.jetbrains.cidr.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.execution.testing.CidrTestRunConfigurationEditor;

public interface CidrContextConfigurationProducerFixture<TARGET, PRODUCER> {
  TARGET getTestTargetByName(Project project, String targetName);

  CidrTestRunConfigurationEditor createEditor(Project project);

  ConfigurationFactory getContextConfigurationTypeFactory();

  /** The class of the build system's producer of run configurations from context. */
  Class<PRODUCER> getContextConfigurationProducerClass();

  boolean shouldSetupConfiguration();
}
