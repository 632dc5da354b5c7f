// Stand-in for the host's API: a stack frame of a debug process, with its evaluator.
package com.jetbrains.cidr.execution.debugger;

import com.jetbrains.cidr.execution.debugger.backend.LLFrame;

public class CidrStackFrame {
  private final CidrDebugProcess process;
  private final LLFrame frame;
  private final CidrEvaluator evaluator;

  public CidrStackFrame(CidrDebugProcess process, LLFrame frame) {
    this.process = process;
    this.frame = frame;
    this.evaluator = new CidrEvaluator(this);
  }

  public CidrDebugProcess getProcess() { return process; }

  public LLFrame getFrame() { return frame; }

  public CidrEvaluator getEvaluator() { return evaluator; }
}
