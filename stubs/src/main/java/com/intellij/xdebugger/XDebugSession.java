// Stand-in for the absent IDE host: a debug session, the profile it runs and its debug process.
package com.intellij.xdebugger;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.actionSystem.DataKey;

public class XDebugSession {
  public static final DataKey<XDebugSession> DATA_KEY = DataKey.create("XDebugSessionTab.XDebugSession");

  private final RunProfile runProfile;
  private XDebugProcess debugProcess;

  public XDebugSession(RunProfile runProfile) { this.runProfile = runProfile; }

  public RunProfile getRunProfile() { return runProfile; }

  public XDebugProcess getDebugProcess() { return debugProcess; }

  /** The host sets the process once it has started it for the session. */
  public void setDebugProcess(XDebugProcess debugProcess) { this.debugProcess = debugProcess; }
}
