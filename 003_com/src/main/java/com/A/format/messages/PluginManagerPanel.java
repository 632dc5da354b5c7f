package com.A.format.messages;

/** The panel that offers to enable the paid plugins that are disabled. */
public class PluginManagerPanel extends PluginPanel {
}
