// Stand-in for the host's API: refreshes the list of tests a project holds; tests may switch its scheduling off.
package com.jetbrains.cidr.execution.testing;

public final class CidrTestListUpdater {
  private static volatile Boolean schedulingDisabledInTests;

  public static void setSchedulingDisabledInTests(Boolean disabled) { schedulingDisabledInTests = disabled; }

  public static boolean isSchedulingDisabledInTests() { return Boolean.TRUE.equals(schedulingDisabledInTests); }
}
