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
    for (XDebugSessionListener listener : listeners) listener.sessionStopped();
  }

  /** The session tab's layout. */
  public com.intellij.execution.ui.RunnerLayoutUi getUI() { return ui; }

  public com.intellij.openapi.util.UserDataHolderBase getSessionData() { return sessionData; }

  public XSourcePosition getCurrentPosition() { return currentPosition; }

  public void setCurrentPosition(XSourcePosition position) { currentPosition = position; }

  public RunProfile getRunProfile() { return runProfile; }

  public XDebugProcess getDebugProcess() { return debugProcess; }

  /** The host sets the process once it has started it for the session; the session's console is the one the process makes. */
  public void setDebugProcess(XDebugProcess debugProcess) {
    this.debugProcess = debugProcess;
    consoleView = debugProcess == null ? null : debugProcess.createConsole();
  }

  private final java.util.List<XDebugSessionListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
  private com.intellij.xdebugger.frame.XSuspendContext suspendContext;

  public void addSessionListener(XDebugSessionListener listener) { listeners.add(listener); }

  /** Adds the listener until the disposable is disposed. */
  public void addSessionListener(XDebugSessionListener listener, com.intellij.openapi.Disposable parentDisposable) {
    listeners.add(listener);
    com.intellij.openapi.util.Disposer.register(parentDisposable, () -> listeners.remove(listener));
  }

  public com.intellij.xdebugger.frame.XSuspendContext getSuspendContext() { return suspendContext; }

  /** Resumes the debug process; listeners hear the session resumed. */
  public void resume() {
    com.intellij.xdebugger.frame.XSuspendContext context = suspendContext;
    suspendContext = null;
    currentPosition = null;
    if (getDebugProcess() instanceof com.jetbrains.cidr.execution.debugger.CidrDebugProcess) {
      ((com.jetbrains.cidr.execution.debugger.CidrDebugProcess)getDebugProcess()).resume(context);
    }
    for (XDebugSessionListener listener : listeners) listener.sessionResumed();
  }

  private com.intellij.execution.ui.ConsoleView consoleView;

  /** The session's console (the debug process's; none before the process is set). */
  public com.intellij.execution.ui.ConsoleView getConsoleView() { return consoleView; }

  public boolean isPaused() { return suspendContext != null; }

  /** The debug process reports the target suspended: the session holds the context and listeners hear it paused. */
  public void positionReached(com.intellij.xdebugger.frame.XSuspendContext context) {
    suspendContext = context;
    for (XDebugSessionListener listener : listeners) listener.sessionPaused();
  }

  public com.intellij.xdebugger.frame.XStackFrame getCurrentStackFrame() {
    com.intellij.xdebugger.frame.XSuspendContext context = suspendContext;
    com.intellij.xdebugger.frame.XExecutionStack stack = context == null ? null : context.getActiveExecutionStack();
    return stack == null ? null : stack.getTopFrame();
  }

  public void pause() {
    if (getDebugProcess() != null) getDebugProcess().startPausing();
  }

  private com.intellij.xdebugger.frame.XSuspendContext leaveSuspended() {
    com.intellij.xdebugger.frame.XSuspendContext context = suspendContext;
    suspendContext = null;
    currentPosition = null;
    for (XDebugSessionListener listener : listeners) listener.sessionResumed();
    return context;
  }

  public void stepOver(boolean ignoreBreakpoints) {
    com.intellij.xdebugger.frame.XSuspendContext context = leaveSuspended();
    if (getDebugProcess() != null) getDebugProcess().startStepOver(context);
  }

  public void stepInto() {
    com.intellij.xdebugger.frame.XSuspendContext context = leaveSuspended();
    if (getDebugProcess() != null) getDebugProcess().startStepInto(context);
  }

  public void forceStepInto() {
    com.intellij.xdebugger.frame.XSuspendContext context = leaveSuspended();
    if (getDebugProcess() != null) getDebugProcess().startForceStepInto(context);
  }

  public void stepOut() {
    com.intellij.xdebugger.frame.XSuspendContext context = leaveSuspended();
    if (getDebugProcess() != null) getDebugProcess().startStepOut(context);
  }
}
