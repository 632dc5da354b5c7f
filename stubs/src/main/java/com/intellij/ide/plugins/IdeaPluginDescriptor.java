// Stand-in for the host's API: what the host knows of an installed plugin.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

public interface IdeaPluginDescriptor {
  PluginId getPluginId();

  default boolean isEnabled() { return true; }

  /** The product code of a paid plugin, null for a free one. */
  default String getProductCode() { return null; }
}
