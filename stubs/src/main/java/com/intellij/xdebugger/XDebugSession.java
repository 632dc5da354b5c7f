// Stand-in for the absent IDE host: a debug session, the profile it runs and its debug process.
package com.intellij.xdebugger;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.actionSystem.DataKey;

public class XDebugSession {
  public static final DataKey<XDebugSession> DATA_KEY = DataKey.create("XDebugSessionTab.XDebugSession");

  private final RunProfile runProfile;
  private XDebugProcess debugProcess;

  public XDebugSession(RunProfile runProfile) { this.runProfile = runProfile; }

  private com.intellij.openapi.project.Project project;
  private volatile boolean stopped;
  private final com.intellij.execution.ui.RunnerLayoutUi ui = new com.intellij.execution.ui.RunnerLayoutUi();
  private final com.intellij.openapi.util.UserDataHolderBase sessionData = new com.intellij.openapi.util.UserDataHolderBase();
  private XSourcePosition currentPosition;

  public com.intellij.openapi.project.Project getProject() { return project; }

  public void setProject(com.intellij.openapi.project.Project project) { this.project = project; }

  public boolean isStopped() { return stopped; }

  /** Stops the session and its debug process. */
  public void stop() {
    if (stopped) return;
    stopped = true;
    if (getDebugProcess() instanceof com.jetbrains.cidr.execution.debugger.CidrDebugProcess) {
      ((com.jetbrains.cidr.execution.debugger.CidrDebugProcess)getDebugProcess()).stop();
    }
  }

  /** The session tab's layout. */
  public com.intellij.execution.ui.RunnerLayoutUi getUI() { return ui; }

  public com.intellij.openapi.util.UserDataHolderBase getSessionData() { return sessionData; }

  public XSourcePosition getCurrentPosition() { return currentPosition; }

  public void setCurrentPosition(XSourcePosition position) { currentPosition = position; }

  public RunProfile getRunProfile() { return runProfile; }

  public XDebugProcess getDebugProcess() { return debugProcess; }

  /** The host sets the process once it has started it for the session. */
  public void setDebugProcess(XDebugProcess debugProcess) { this.debugProcess = debugProcess; }
}
