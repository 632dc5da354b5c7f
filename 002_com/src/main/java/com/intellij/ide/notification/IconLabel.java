package com.intellij.ide.notification;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A clickable label with an icon: a click calls {@link #onClick(long)} with the key it was created with.
 */
public abstract class IconLabel extends JLabel {
  private final long key;

  protected IconLabel(byte length, String text, long key, Icon icon) {
    super(text, icon, LEADING);
    this.key = key;
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        onClick(IconLabel.this.key);
      }
    });
  }

  protected abstract void onClick(long rank);
}
