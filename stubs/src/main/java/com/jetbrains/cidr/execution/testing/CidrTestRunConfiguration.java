// Stand-in for the host's API: a run configuration that runs tests, with its test settings.
package com.jetbrains.cidr.execution.testing;

public interface CidrTestRunConfiguration {
  CidrTestRunConfigurationData getTestData();
}
