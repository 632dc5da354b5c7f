// Stand-in for the host's API: a panel that paints a selection behind its content.
package com.intellij.ui.popup.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SelectablePanel extends JPanel {
  private Color selectionColor;
  private int selectionArc;
  private Insets selectionInsets;

  public SelectablePanel() { super(new BorderLayout()); }

  public static SelectablePanel wrap(JComponent component) {
    SelectablePanel panel = new SelectablePanel();
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }

  public void setSelectionColor(Color color) { selectionColor = color; }

  public void setSelectionArc(int arc) { selectionArc = arc; }

  public void setSelectionInsets(Insets insets) { selectionInsets = insets; }
}
