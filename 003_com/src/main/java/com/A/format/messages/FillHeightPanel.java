/*
 * A JPanel whose reported minimum height never drops below its current height, so a layout cannot
 * shrink it vertically.
 */
package com.A.format.messages;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class FillHeightPanel extends JPanel {
  final PluginPanel pluginPanel;
  
  FillHeightPanel(PluginPanel panel, LayoutManager layout) {
     super(layout);
     this.pluginPanel = panel;
  }

  @Override
  public Dimension getMinimumSize() {
     Dimension minimumSize = super.getMinimumSize();
     // The width stays the layout's minimum; for example, a 120-pixel-high panel with a 40-pixel
     // layout minimum reports 120.
     minimumSize.height = Math.max(this.getHeight(), minimumSize.height);
     return minimumSize;
  }
}
