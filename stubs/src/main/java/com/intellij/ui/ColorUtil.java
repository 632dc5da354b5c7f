// Stand-in for the host's API: color helpers.
package com.intellij.ui;

import java.awt.Color;

public final class ColorUtil {
  private ColorUtil() {}

  /** The color as six hex digits (rrggbb). */
  public static String toHex(Color color) { return String.format("%06x", color.getRGB() & 0xFFFFFF); }
}
