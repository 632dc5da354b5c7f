// Stand-in for the host's API: which tests a test run configuration runs: its mode and the suite it names.
package com.jetbrains.cidr.execution.testing;

public class CidrTestRunConfigurationData {
  public enum Mode { SUITE_TEST }

  private Mode testMode;
  private String testSuite;

  public Mode getTestMode() { return testMode; }

  public void setTestMode(Mode mode) { testMode = mode; }

  public String getTestSuite() { return testSuite; }

  public void setTestSuite(String suite) { testSuite = suite; }
}
