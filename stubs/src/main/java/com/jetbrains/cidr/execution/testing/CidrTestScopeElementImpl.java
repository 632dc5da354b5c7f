// Stand-in for the absent IDE host: a test scope element of a framework: suite path ("/"-joined) and test name.
package com.jetbrains.cidr.execution.testing;

import java.util.Arrays;
import java.util.List;

public class CidrTestScopeElementImpl implements CidrTestScopeElement {
  private final String framework;
  private final String suiteName;
  private final String testName;

  public CidrTestScopeElementImpl(String framework, String suiteName, String testName) {
    this.framework = framework;
    this.suiteName = suiteName;
    this.testName = testName;
  }

  @Override public String getSuiteName() { return suiteName; }

  @Override public String getTestName() { return testName; }

  public static String createPathFromParts(String... parts) { return String.join("/", parts); }

  public static List<String> splitPath(String path) { return Arrays.asList(path.split("/")); }

  @Override
  public String toString() { return framework + ": suite " + suiteName + ", test " + testName; }

  public abstract static class AbstractPropertiesGenerator {}
}
