// Stand-in for the host's API: told when the host loads or unloads a plugin without a restart.
package com.intellij.ide.plugins;

public interface DynamicPluginListener {
  default void pluginLoaded(IdeaPluginDescriptor pluginDescriptor) {
  }

  default void pluginUnloaded(IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
  }
}
