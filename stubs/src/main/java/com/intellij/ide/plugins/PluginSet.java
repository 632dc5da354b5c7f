// Stand-in for the host's API: the set of plugins the plugin manager loaded (their ids).
package com.intellij.ide.plugins;

import java.util.List;

public final class PluginSet {
  private final List<String> pluginIds;

  public PluginSet(List<String> pluginIds) {
    this.pluginIds = List.copyOf(pluginIds);
  }

  @Override
  public String toString() {
    return "PluginSet" + pluginIds;
  }
}
