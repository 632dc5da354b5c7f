// Stand-in for the absent IDE host: a panel showing a text while it is empty.
package com.intellij.ui.components;

import javax.swing.JPanel;

public class JBPanelWithEmptyText extends JPanel {
  private String emptyText = "";

  public JBPanelWithEmptyText withEmptyText(String text) {
    emptyText = text;
    return this;
  }

  public String getEmptyText() { return emptyText; }
}
