// Stand-in for the absent IDE host: a test, suite or whole test scope that a test run configuration can target.
package com.jetbrains.cidr.execution.testing;

public interface CidrTestScopeElement {
  String getSuiteName();

  String getTestName();
}
