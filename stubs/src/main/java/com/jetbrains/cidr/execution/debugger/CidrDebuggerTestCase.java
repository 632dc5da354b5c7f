// Stand-in for the host's test API: keys debugger tests record data under.
package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.util.Key;

public final class CidrDebuggerTestCase {
  private CidrDebuggerTestCase() {}

  /** Whether a driver configuration runs the bundled LLDB. */
  public static final Key<Boolean> IS_BUNDLED_LLDB = Key.create("IS_BUNDLED_LLDB");
}
