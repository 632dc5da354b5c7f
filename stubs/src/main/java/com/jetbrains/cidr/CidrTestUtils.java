// Stand-in for the absent IDE host: test utilities; whether the C/C++ language backend runs (system property `cidr.test.radler`).
package com.jetbrains.cidr;

public final class CidrTestUtils {
  public static boolean hasRadler() { return Boolean.getBoolean("cidr.test.radler"); }
}
