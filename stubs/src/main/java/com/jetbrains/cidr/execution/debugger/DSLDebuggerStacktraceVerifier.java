// Stand-in for the host's API: runs a stepping scenario file through the commands and checks the stacks it expects.
// The scenario format is the host's and no scenario files are here: it fails.
package com.jetbrains.cidr.execution.debugger;

import java.io.File;

public final class DSLDebuggerStacktraceVerifier {
  private DSLDebuggerStacktraceVerifier() {}

  public static void verifyStepping(DSLDebuggerCommands commands, File scenario) throws Exception {
    throw new UnsupportedOperationException("Stepping scenarios need the host's scenario reader: " + scenario);
  }
}
