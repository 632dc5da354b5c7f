// Stand-in for the absent IDE host: the debugger log.
package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.diagnostic.Logger;

public final class CidrDebuggerLog {
  public static final Logger LOG = Logger.getInstance("#cidr.debugger");
}
