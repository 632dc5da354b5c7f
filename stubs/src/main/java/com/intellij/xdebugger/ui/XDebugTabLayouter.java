// Stand-in for the host's API: adds contents to a debug tab's layout.
package com.intellij.xdebugger.ui;

import com.intellij.execution.ui.RunnerLayoutUi;

public abstract class XDebugTabLayouter {
  public void registerAdditionalContent(RunnerLayoutUi ui) {}
}
