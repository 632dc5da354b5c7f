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
}
