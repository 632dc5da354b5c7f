// Stand-in for the host's API: a stack frame of a debug process, with its evaluator.
package com.jetbrains.cidr.execution.debugger;

import com.jetbrains.cidr.execution.debugger.backend.LLFrame;

public class CidrStackFrame extends com.intellij.xdebugger.frame.XStackFrame {
  private final CidrDebugProcess process;
  private final LLFrame frame;
  private final CidrEvaluator evaluator;

  public CidrStackFrame(CidrDebugProcess process, LLFrame frame) {
    this.process = process;
    this.frame = frame;
    this.evaluator = new CidrEvaluator(this);
  }

  private long threadId = -1;

  public CidrStackFrame(CidrDebugProcess process, long threadId, LLFrame frame) {
    this(process, frame);
    this.threadId = threadId;
  }

  /** The id of the thread the frame is on; -1 when unknown. */
  public long getThreadId() { return threadId; }

  public int getFrameIndex() { return frame == null ? -1 : frame.getIndex(); }

  @Override
  public String toString() { return frame == null ? "<no frame>" : frame.getFunction() + " " + frame.getFile() + ":" + frame.getLine(); }

  public CidrDebugProcess getProcess() { return process; }

  /** The frame's file and line, when the file is on this machine. */
  @Override
  public com.intellij.xdebugger.XSourcePosition getSourcePosition() {
    if (frame == null || frame.getFile() == null || frame.getLine() < 0) return null;
    try {
      com.intellij.openapi.vfs.VirtualFile file =
        com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(java.nio.file.Path.of(frame.getFile()).toRealPath());
      return file == null ? null : com.intellij.xdebugger.XDebuggerUtil.getInstance().createPosition(file, frame.getLine());
    }
    catch (java.io.IOException e) {
      return null;
    }
  }

  public LLFrame getFrame() { return frame; }

  @Override
  public CidrEvaluator getEvaluator() { return evaluator; }

  /** ThrowInTest point: collecting the frame's variables throws. */
  public static final String THROW_ON_VARIABLES_COLLECTION = "THROW_ON_VARIABLES_COLLECTION";

  /** The thread the frame is on: no process tells it here. */
  public com.jetbrains.cidr.execution.debugger.backend.LLThread getThread() { return null; }

  /** The frame's file is a source file (not disassembly). */
  public boolean hasSourceFile() { return frame != null && frame.getFile() != null; }

  /** The frame's position in the disassembly; null when the process shows none. */
  public com.intellij.xdebugger.XSourcePosition getDisasmPosition() { return null; }
}
