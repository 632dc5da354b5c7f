// Stand-in for the host's API: the plugin manager; remembers which plugins were enabled.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

import java.util.LinkedHashSet;
import java.util.Set;

public class PluginManager {
  private static final PluginManager INSTANCE = new PluginManager();
  private final Set<PluginId> enabled = new LinkedHashSet<>();

  public static PluginManager getInstance() { return INSTANCE; }

  public boolean enablePlugin(PluginId id) { return enabled.add(id); }

  public boolean isEnabled(PluginId id) { return enabled.contains(id); }
}
