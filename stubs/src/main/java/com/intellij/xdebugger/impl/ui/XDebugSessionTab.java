// Stand-in for the host's API: a debug session's tab and its layout.
package com.intellij.xdebugger.impl.ui;

import com.intellij.execution.ui.RunnerLayoutUi;

public class XDebugSessionTab {
  private final RunnerLayoutUi ui;

  public XDebugSessionTab(RunnerLayoutUi ui) { this.ui = ui; }

  public RunnerLayoutUi getUi() { return ui; }
}
