// Stand-in for the host's API: the debugger settings; here the data views' settings.
package com.intellij.xdebugger.impl.settings;

public class XDebuggerSettingManagerImpl {
  private static final XDebuggerSettingManagerImpl INSTANCE = new XDebuggerSettingManagerImpl();

  private final XDebuggerDataViewSettings dataViewSettings = new XDebuggerDataViewSettings();

  public static XDebuggerSettingManagerImpl getInstanceImpl() { return INSTANCE; }

  public XDebuggerDataViewSettings getDataViewSettings() { return dataViewSettings; }
}
