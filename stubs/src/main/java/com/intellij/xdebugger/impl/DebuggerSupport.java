// Stand-in for the host's API: the debugger support an action's handler is taken from.
package com.intellij.xdebugger.impl;

public class DebuggerSupport {
  private static final DebuggerSupport INSTANCE = new DebuggerSupport();

  public static DebuggerSupport getInstance() { return INSTANCE; }
}
