// Stand-in for the host's API: a suspended thread's stack, named as the debugger shows it.
package com.intellij.xdebugger.frame;

public abstract class XExecutionStack {
  private final String displayName;

  protected XExecutionStack(String displayName) { this.displayName = displayName; }

  public String getDisplayName() { return displayName; }

  public abstract XStackFrame getTopFrame();

  /** Receives the frames of a stack as they are computed. */
  public interface XStackFrameContainer {
    void addStackFrames(java.util.List<? extends XStackFrame> stackFrames, boolean last);

    default void addStackFrames(java.util.List<? extends XStackFrame> stackFrames, XStackFrame toSelect, boolean last) {
      addStackFrames(stackFrames, last);
    }

    void errorOccurred(String errorMessage);
  }

  /** Gives the container the frames from that index on (here: the top frame only). */
  public void computeStackFrames(int firstFrameIndex, XStackFrameContainer container) {
    XStackFrame top = getTopFrame();
    container.addStackFrames(firstFrameIndex == 0 && top != null ? java.util.List.of(top) : java.util.List.of(), true);
  }
}
