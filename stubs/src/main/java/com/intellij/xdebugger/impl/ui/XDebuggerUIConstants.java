// Stand-in for the absent IDE host: texts the debugger UI shows.
package com.intellij.xdebugger.impl.ui;

public final class XDebuggerUIConstants {
  private XDebuggerUIConstants() {}

  public static String getCollectingDataMessage() { return "Collecting data..."; }
}
