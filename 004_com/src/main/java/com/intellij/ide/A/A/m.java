package com.intellij.ide.A.A;

import com.intellij.ide.plugin.info.PluginInfo;

/** A plug-in a licence check reports on (plugin.info/PluginInfo under this name). */
public interface m extends PluginInfo {
}
