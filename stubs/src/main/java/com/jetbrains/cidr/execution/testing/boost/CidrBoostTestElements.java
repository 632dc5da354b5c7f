// Stand-in for the absent IDE host: creates Boost.Test scope elements.
package com.jetbrains.cidr.execution.testing.boost;

import com.jetbrains.cidr.execution.testing.CidrTestScopeElementImpl;

public final class CidrBoostTestElements {
  private CidrBoostTestElements() {}

  public static CidrTestScopeElementImpl createTestScopeElementForSuiteAndTest(String suitePath, String testName) {
    return new CidrTestScopeElementImpl("boost", suitePath, testName);
  }
}
