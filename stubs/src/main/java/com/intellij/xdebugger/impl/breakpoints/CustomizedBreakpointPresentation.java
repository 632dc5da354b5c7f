// Stand-in for the host's API: how a session shows a breakpoint (icon, error message).
package com.intellij.xdebugger.impl.breakpoints;

import javax.swing.Icon;

public class CustomizedBreakpointPresentation {
  private Icon icon;
  private String errorMessage;

  public Icon getIcon() { return icon; }

  public String getErrorMessage() { return errorMessage; }
}
