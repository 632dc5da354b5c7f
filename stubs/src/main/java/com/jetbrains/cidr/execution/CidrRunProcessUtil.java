// Stand-in for the absent IDE host: process-running helpers.
package com.jetbrains.cidr.execution;

import com.intellij.util.system.OS;
import java.time.Duration;

public final class CidrRunProcessUtil {
  private CidrRunProcessUtil() {}

  /** How long reading a tool's version may take: longer on Windows, where tools start slowly. */
  public static Duration getReadVersionTimeout(OS os) {
    return os == OS.Windows ? Duration.ofSeconds(60) : Duration.ofSeconds(30);
  }
}
