// Stand-in for the host's API: icons painted one over another, each placed by a SwingConstants compass constraint.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.SwingConstants;

public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] constraints;

  public LayeredIcon(int layerCount) {
    icons = new Icon[layerCount];
    constraints = new int[layerCount];
  }

  public void setIcon(Icon icon, int layer, int constraint) { icons[layer] = icon; constraints[layer] = constraint; }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    int w = getIconWidth(), h = getIconHeight();
    for (int i = 0; i < icons.length; i++) {
      Icon icon = icons[i];
      if (icon == null) continue;
      int dx = 0, dy = 0;
      switch (constraints[i]) {
        case SwingConstants.CENTER: dx = (w - icon.getIconWidth()) / 2; dy = (h - icon.getIconHeight()) / 2; break;
        case SwingConstants.SOUTH_WEST: dy = h - icon.getIconHeight(); break;
        default: break;
      }
      icon.paintIcon(c, g, x + dx, y + dy);
    }
  }

  @Override
  public int getIconWidth() {
    int w = 0;
    for (Icon icon : icons) if (icon != null) w = Math.max(w, icon.getIconWidth());
    return w;
  }

  @Override
  public int getIconHeight() {
    int h = 0;
    for (Icon icon : icons) if (icon != null) h = Math.max(h, icon.getIconHeight());
    return h;
  }

  public Icon[] getAllLayers() { return icons.clone(); }
}
