// Stand-in for the host's API: a thread's stack of a debug process.
package com.jetbrains.cidr.execution.debugger;

import com.jetbrains.cidr.execution.debugger.backend.LLThread;

public class CidrExecutionStack extends com.intellij.xdebugger.frame.XExecutionStack {
  private final LLThread thread;
  private final CidrStackFrame topFrame;

  public CidrExecutionStack(LLThread thread, CidrStackFrame topFrame) {
    super(thread == null ? "" : thread.getName());
    this.thread = thread;
    this.topFrame = topFrame;
  }

  private CidrSuspensionCause suspensionCause;

  public CidrExecutionStack(LLThread thread, CidrStackFrame topFrame, CidrSuspensionCause suspensionCause) {
    this(thread, topFrame);
    this.suspensionCause = suspensionCause;
  }

  /** Why the thread is suspended; null if it is not the one that stopped. */
  public CidrSuspensionCause getSuspensionCause() { return suspensionCause; }

  public LLThread getThread() { return thread; }

  @Override
  public CidrStackFrame getTopFrame() { return topFrame; }

  /** The thread's frames as the process's driver lists them (the top frame is this stack's). */
  @Override
  public void computeStackFrames(int firstFrameIndex, XStackFrameContainer container) {
    CidrDebugProcess process = topFrame == null ? null : topFrame.getProcess();
    if (process == null || thread == null || process.getDriverInTests() == null) {
      super.computeStackFrames(firstFrameIndex, container);
      return;
    }
    process.postCommand((CidrDebugProcess.SuspendedDebuggerCommand<com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver.ResultList<com.jetbrains.cidr.execution.debugger.backend.LLFrame>>)
      driver -> driver.getFrames(thread, firstFrameIndex, Integer.MAX_VALUE - firstFrameIndex - 1, false)).whenComplete((frames, error) -> {
      if (error != null) {
        container.errorOccurred(error.getMessage());
        return;
      }
      java.util.List<CidrStackFrame> stackFrames = new java.util.ArrayList<>();
      for (com.jetbrains.cidr.execution.debugger.backend.LLFrame each : frames.list) {
        stackFrames.add(each.getIndex() == 0 ? topFrame : new CidrStackFrame(process, thread.getId(), each));
      }
      container.addStackFrames(stackFrames, true);
    });
  }
}
