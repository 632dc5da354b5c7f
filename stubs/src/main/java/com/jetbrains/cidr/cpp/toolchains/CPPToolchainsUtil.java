// Stand-in for the absent IDE host: toolchain helpers.
package com.jetbrains.cidr.cpp.toolchains;

import com.intellij.openapi.util.Version;

public final class CPPToolchainsUtil {
  private CPPToolchainsUtil() {}

  /** Above 0 when actual is newer than required, 0 when equal, below 0 when older. */
  public static int compareVersions(Version required, Version actual) { return actual.compareTo(required); }
}
