// Stand-in for the absent IDE host: a color (one for light and dark themes here).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor RED = new JBColor(Color.RED);
  public static final JBColor YELLOW = new JBColor(Color.YELLOW);
  public static final JBColor BLUE = new JBColor(Color.BLUE);
  public static final JBColor PINK = new JBColor(Color.PINK);
  public static final JBColor MAGENTA = new JBColor(Color.MAGENTA);
  public static final Color PanelBackground = new JBColor(new Color(0xF2F2F2));

  public JBColor(Color color) { super(color.getRGB(), true); }

  public static Color foreground() { return Color.BLACK; }

  public static Color background() { return Color.WHITE; }

  public static Color border() { return Color.GRAY; }
  public JBColor(Color regular, Color dark) { this(regular); }
  public JBColor(int regularRgba, int darkRgba) { super(regularRgba, true); }

  /** A theme colour by name; the default here, as no theme defines any. */
  public static JBColor namedColor(String name, Color defaultColor) {
    return defaultColor instanceof JBColor ? (JBColor) defaultColor : new JBColor(defaultColor);
  }
}
