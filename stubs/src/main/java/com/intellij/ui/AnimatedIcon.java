// Stand-in for the absent IDE host: an animated icon (a blank 16x16 icon here).
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class AnimatedIcon implements Icon {
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {}

  @Override
  public int getIconWidth() { return 16; }

  @Override
  public int getIconHeight() { return 16; }

  /** The default "in progress" spinner. */
  public static class Default extends AnimatedIcon {
    public static final Default INSTANCE = new Default();
  }
}
