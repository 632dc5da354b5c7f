// Stand-in for the absent IDE host: texts the debugger UI shows.
package com.intellij.xdebugger.impl.ui;

public final class XDebuggerUIConstants {
  public static final com.intellij.ui.SimpleTextAttributes CHANGED_VALUE_ATTRIBUTES =
    new com.intellij.ui.SimpleTextAttributes(com.intellij.ui.SimpleTextAttributes.STYLE_PLAIN, java.awt.Color.BLUE);
  public static final com.intellij.ui.SimpleTextAttributes ERROR_MESSAGE_ATTRIBUTES =
    new com.intellij.ui.SimpleTextAttributes(com.intellij.ui.SimpleTextAttributes.STYLE_PLAIN, java.awt.Color.RED);

  private XDebuggerUIConstants() {}

  public static String getCollectingDataMessage() { return "Collecting data..."; }
}
