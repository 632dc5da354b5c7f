// Stand-in for the host's API: plugin logos (none here).
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import javax.swing.Icon;

public final class PluginLogoApi {
  private PluginLogoApi() {}

  public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Object scaleContext) { return null; }
}
