// Stand-in for the absent IDE host: text style and colour of a rendered fragment.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Font;

public final class SimpleTextAttributes {
  public static final int STYLE_PLAIN = Font.PLAIN;
  public static final int STYLE_BOLD = Font.BOLD;
  public static final int STYLE_UNDERLINE = 0x10;
  public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, null);
  public static final SimpleTextAttributes LINK_PLAIN_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.BLUE);
  public static final SimpleTextAttributes LINK_ATTRIBUTES = new SimpleTextAttributes(STYLE_UNDERLINE, Color.BLUE);
  public static final SimpleTextAttributes GRAY_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.GRAY);
  public static final SimpleTextAttributes ERROR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.RED);

  private final int style;
  private final Color fgColor;

  public SimpleTextAttributes(int style, Color fgColor) {
    this.style = style;
    this.fgColor = fgColor;
  }

  public int getStyle() { return style; }

  public Color getFgColor() { return fgColor; }

  /** The styles of both; the colour of the second where it has one. */
  public static SimpleTextAttributes merge(SimpleTextAttributes a, SimpleTextAttributes b) {
    return new SimpleTextAttributes(a.style | b.style, b.fgColor != null ? b.fgColor : a.fgColor);
  }
}
