// Stand-in for the host's API: a panel that paints a selection behind its content (the selection's look is not kept here).
package com.intellij.ui.popup.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SelectablePanel extends JPanel {
  public SelectablePanel() { super(new BorderLayout()); }

  public static SelectablePanel wrap(JComponent component) {
    SelectablePanel panel = new SelectablePanel();
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }

  public void setSelectionColor(Color color) {}

  public void setSelectionArc(int arc) {}

  public void setSelectionInsets(Insets insets) {}
}
