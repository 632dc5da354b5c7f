// Stand-in for the host's API: assumptions on the system a test runs on (a test is skipped when one fails).
package com.jetbrains.cidr.assumptions;

import com.intellij.openapi.util.SystemInfo;
import org.junit.Assume;

public class SystemAssumption {
  public static SystemAssumption assumeLocalSystem() { return new SystemAssumption(); }

  public void isWindows() { Assume.assumeTrue(SystemInfo.isWindows); }

  public void isNotWindows() { Assume.assumeFalse(SystemInfo.isWindows); }

  public void isNotMac() { Assume.assumeFalse(SystemInfo.isMac); }

  public void isLinux() { Assume.assumeTrue(SystemInfo.isLinux); }

  public void isUnix() { Assume.assumeTrue(SystemInfo.isUnix); }
}
