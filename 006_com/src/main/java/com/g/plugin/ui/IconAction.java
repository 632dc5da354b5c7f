package com.g.plugin.ui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label with text and icon shown as a link: a click performs its action.
 * The key passed at construction (high byte and low 56 bits) is handed back to {@link #performAction(long)}.
 */
abstract class IconAction extends JLabel {
  private final long key;

  IconAction(String text, byte keyHigh, long keyLow, Icon icon) {
    super(text, icon, LEADING);
    this.key = ((keyHigh & 0xffL) << 56) | (keyLow << 8 >>> 8);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (isEnabled()) {
          performAction(IconAction.this.key);
        }
      }
    });
  }

  protected abstract void performAction(long key);
}
