// Stand-in for the host's API: the C/C++ inspections that run without registration.
package com.jetbrains.cidr.lang.inspections;

public final class CidrInspectionToolProvider {
  public static Class<?>[] getStandaloneInspectionClasses() { return new Class<?>[0]; }
}
