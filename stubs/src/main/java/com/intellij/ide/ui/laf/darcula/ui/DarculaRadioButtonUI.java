// Stand-in for the host's API: the radio button look of the IDE theme (where its text starts).
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;
import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicRadioButtonUI;

public class DarculaRadioButtonUI extends BasicRadioButtonUI {
  /** The bounds of the button's text: after the 16-pixel radio icon and its gap. */
  public Rectangle getTextRect(AbstractButton button) {
    java.awt.Insets insets = button.getInsets();
    return new Rectangle(insets.left + 16 + button.getIconTextGap(), insets.top, 0, 0);
  }
}
