// Stand-in for the host's API: how the debugger's data views show frames.
package com.intellij.xdebugger.impl.settings;

public class XDebuggerDataViewSettings {
  private boolean showLibraryStackFrames = true;

  public boolean isShowLibraryStackFrames() { return showLibraryStackFrames; }

  public void setShowLibraryStackFrames(boolean showLibraryStackFrames) { this.showLibraryStackFrames = showLibraryStackFrames; }
}
