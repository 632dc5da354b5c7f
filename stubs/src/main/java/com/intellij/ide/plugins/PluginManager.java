// Stand-in for the host's API: the plugin manager; remembers which plugins were enabled.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PluginManager {
  private static final PluginManager INSTANCE = new PluginManager();
  private final Set<PluginId> enabled = new LinkedHashSet<>();

  private static final List<IdeaPluginDescriptor> installed = new ArrayList<>();

  /** The installed plugins. */
  public static IdeaPluginDescriptor[] getPlugins() { return installed.toArray(new IdeaPluginDescriptor[0]); }

  public static PluginManager getInstance() { return INSTANCE; }

  public boolean enablePlugin(PluginId id) { return enabled.add(id); }

  public boolean isEnabled(PluginId id) { return enabled.contains(id); }
}
