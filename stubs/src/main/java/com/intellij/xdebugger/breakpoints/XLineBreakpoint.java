// Stand-in for the host's API: a line breakpoint: its file, line, condition and properties.
package com.intellij.xdebugger.breakpoints;

public interface XLineBreakpoint<P extends XBreakpointProperties> {
  String getFileUrl();

  int getLine();

  P getProperties();

  void setCondition(String condition);

  /** The condition the breakpoint stops on; null: always. */
  String getCondition();
}
