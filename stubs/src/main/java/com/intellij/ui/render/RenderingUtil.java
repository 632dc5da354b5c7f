// Stand-in for the absent IDE host: a table cell's colours, selected or not.
package com.intellij.ui.render;

import java.awt.Color;
import javax.swing.JTable;

public final class RenderingUtil {
  /** Client property of a list or table: the supplier of its selection background. */
  public static final com.intellij.openapi.util.Key<java.util.function.Supplier<Color>> CUSTOM_SELECTION_BACKGROUND =
      com.intellij.openapi.util.Key.create("CUSTOM_SELECTION_BACKGROUND");

  private RenderingUtil() { }

  public static Color getForeground(JTable table, boolean selected) { return selected ? table.getSelectionForeground() : table.getForeground(); }

  public static Color getBackground(JTable table, boolean selected) { return selected ? table.getSelectionBackground() : table.getBackground(); }
}
