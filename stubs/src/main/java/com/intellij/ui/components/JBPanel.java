// Stand-in for the host's API: a panel.
package com.intellij.ui.components;

import java.awt.LayoutManager;

public class JBPanel<T extends JBPanel> extends javax.swing.JPanel {
  public JBPanel() {}

  public JBPanel(LayoutManager layout) { super(layout); }
}
