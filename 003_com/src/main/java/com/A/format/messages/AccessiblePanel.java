package com.A.format.messages;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** A panel of the plugin licence list, made by its renderer. */
final class AccessiblePanel extends JPanel {
  AccessiblePanel(PluginListRenderer renderer, LayoutManager layout) {
    super(layout);
  }
}
