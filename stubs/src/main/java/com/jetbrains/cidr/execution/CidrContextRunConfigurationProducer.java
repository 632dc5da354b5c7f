// Stand-in for the host's API: makes run configurations of a build target from the editor's context.
package com.jetbrains.cidr.execution;

public abstract class CidrContextRunConfigurationProducer<BC, TARGET, CONFIGURATION>
  extends com.intellij.execution.actions.RunConfigurationProducer<CONFIGURATION> {}
