// Stand-in for the host's API: C/C++ test setup helpers.
package com.jetbrains.cidr;

public final class OCTestUtil {
  /** Whether symbol tables are saved and loaded across project reopenings (nothing is serialized here). */
  public static void setupSerialization(CidrProjectFixture<?> fixture, boolean save, boolean load) {}
}
