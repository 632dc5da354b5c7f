// Stand-in for the host's API: the check box look of the IDE theme (where its text starts).
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;
import javax.swing.AbstractButton;
import javax.swing.plaf.metal.MetalCheckBoxUI;

public class DarculaCheckBoxUI extends MetalCheckBoxUI {
  /** The bounds of the button's text: after the 16-pixel box and its gap. */
  public Rectangle getTextRect(AbstractButton button) {
    java.awt.Insets insets = button.getInsets();
    return new Rectangle(insets.left + 16 + button.getIconTextGap(), insets.top, 0, 0);
  }
}
