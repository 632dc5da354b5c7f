// Stand-in for the host's API: paints a toolbar button's background in the system look.
package com.intellij.openapi.actionSystem.ex;

import java.awt.Graphics;
import javax.swing.JComponent;

public class ActionButtonLook {
  public static final ActionButtonLook SYSTEM_LOOK = new ActionButtonLook();

  /** Fills the component's bounds with its background when it is opaque. */
  public void paintBackground(Graphics g, JComponent component) {
    if (!component.isOpaque()) return;
    g.setColor(component.getBackground());
    g.fillRect(0, 0, component.getWidth(), component.getHeight());
  }

  public void updateUI() {}
}
