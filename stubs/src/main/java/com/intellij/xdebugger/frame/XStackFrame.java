// Stand-in for the host's API: a frame of a suspended thread's stack, with its evaluator.
package com.intellij.xdebugger.frame;

public abstract class XStackFrame {
  /** Where the frame is in the sources; null when unknown. */
  public com.intellij.xdebugger.XSourcePosition getSourcePosition() { return null; }

  /** Evaluates expressions in this frame; null if the frame cannot. */
  public com.intellij.xdebugger.evaluation.XDebuggerEvaluator getEvaluator() { return null; }
}
