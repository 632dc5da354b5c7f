// Stand-in for the host's API: runs regression tests in their chain's order; finds a test's regression annotation (on its method, else its class).
package com.jetbrains.cidr;

import junit.framework.TestCase;

public final class CidrRegressionRunner {
  public static CidrRegressionTest getAnnotation(TestCase testCase) {
    try {
      CidrRegressionTest onMethod = testCase.getClass().getMethod(testCase.getName()).getAnnotation(CidrRegressionTest.class);
      if (onMethod != null) return onMethod;
    }
    catch (NoSuchMethodException | NullPointerException ignored) {
    }
    return testCase.getClass().getAnnotation(CidrRegressionTest.class);
  }
}
