// Stand-in for the host's API: the descriptor of a plugin made in code.
package com.intellij.openapi.extensions;

public class DefaultPluginDescriptor {
  private final PluginId pluginId;

  public DefaultPluginDescriptor(PluginId pluginId, ClassLoader classLoader) {
    this.pluginId = pluginId;
  }

  public PluginId getPluginId() { return pluginId; }

}
