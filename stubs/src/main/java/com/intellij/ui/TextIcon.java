// Stand-in for the host's API: an icon that paints a text on a rounded background.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.Icon;

public class TextIcon implements Icon {
  private final String text;
  private final Color foreground;
  private final Color background;
  private Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
  private int round;
  private Insets insets = new Insets(0, 0, 0, 0);

  public TextIcon(String text, Color foreground, Color background, int gap) {
    this.text = text;
    this.foreground = foreground;
    this.background = background;
  }

  public String getText() { return text; }

  public void setFont(Font font) { this.font = font; }

  public void setRound(int round) { this.round = round; }

  public void setInsets(Insets insets) { this.insets = insets; }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(background);
    g.fillRoundRect(x, y, getIconWidth(), getIconHeight(), round, round);
    g.setColor(foreground);
    g.setFont(font);
    g.drawString(text, x + insets.left, y + insets.top + g.getFontMetrics().getAscent());
  }

  @Override
  public int getIconWidth() { return insets.left + insets.right + text.length() * font.getSize() * 6 / 10; }

  @Override
  public int getIconHeight() { return insets.top + insets.bottom + font.getSize(); }
}
