// Stand-in for the absent IDE host: a debug session and the profile it runs.
package com.intellij.xdebugger;

import com.intellij.execution.configurations.RunProfile;

public class XDebugSession {
  private final RunProfile runProfile;

  public XDebugSession(RunProfile runProfile) { this.runProfile = runProfile; }

  public RunProfile getRunProfile() { return runProfile; }
}
