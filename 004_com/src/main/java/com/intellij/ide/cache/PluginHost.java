package com.intellij.ide.cache;

/** The host side the plug-in watcher reports to (called through member ids); its flags are the flow guards. */
public class PluginHost {
  static String[] flags() {
    return FlowGuard.guards();
  }
}
