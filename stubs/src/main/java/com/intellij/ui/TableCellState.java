// Stand-in for the host's API: a table cell's selection and focus state, applied to its renderer.
package com.intellij.ui;

import javax.swing.JComponent;
import javax.swing.JTable;

public class TableCellState {
  private boolean selected;
  private java.awt.Color background;
  private java.awt.Color foreground;

  public void collectState(JTable table, boolean isSelected, boolean hasFocus, int row, int column) {
    selected = isSelected;
    background = isSelected ? table.getSelectionBackground() : table.getBackground();
    foreground = isSelected ? table.getSelectionForeground() : table.getForeground();
  }

  public void updateRenderer(JComponent renderer) {
    renderer.setBackground(background);
    renderer.setForeground(foreground);
  }
}
