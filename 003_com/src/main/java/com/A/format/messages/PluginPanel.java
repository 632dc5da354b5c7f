package com.A.format.messages;

import javax.swing.JPanel;

/** The panel listing plugins; its body keeps at least the height it has been given. */
public class PluginPanel extends JPanel {
  public JPanel createBody(java.awt.LayoutManager layout) { return new FillHeightPanel(this, layout); }
}
