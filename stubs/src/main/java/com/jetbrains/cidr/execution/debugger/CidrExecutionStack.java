// Stand-in for the host's API: a thread's stack of a debug process.
package com.jetbrains.cidr.execution.debugger;

import com.jetbrains.cidr.execution.debugger.backend.LLThread;

public class CidrExecutionStack {
  private final LLThread thread;
  private final CidrStackFrame topFrame;

  public CidrExecutionStack(LLThread thread, CidrStackFrame topFrame) {
    this.thread = thread;
    this.topFrame = topFrame;
  }

  public LLThread getThread() { return thread; }

  public CidrStackFrame getTopFrame() { return topFrame; }
}
