/*
 * Text area that, while it holds no text, paints its description in gray, centred over the
 * component. The same description is set as the accessible description.
 */
package com.intellij.ide.notification;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;

import org.jetbrains.annotations.Nls;

class PlaceholderTextArea extends JTextArea {
  private final char[] descriptionChars;

  PlaceholderTextArea(int rows, int columns, @Nls String description) {
    super(rows, columns);
    // description must not be null, or toCharArray throws; the chars are kept so each paint can
    // measure and draw them directly.
    this.descriptionChars = description.toCharArray();
    this.getAccessibleContext().setAccessibleDescription(description);
  }

  @Override
  protected void paintComponent(Graphics g) {
    // Normal painting runs first so the hint is drawn over the background.
    super.paintComponent(g);
    if (getText().isEmpty()) {
      Color color = g.getColor();
      Font font = g.getFont();

      try {
        g.setColor(JBColor.GRAY);
        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        FontMetrics fontMetrics = g.getFontMetrics();
        // Centres horizontally: width 200 and text 80 give x 60; text 240 wide gives 20 instead of
        // -20, since Math.abs keeps x non-negative.
        int x = Math.abs(getWidth() - fontMetrics.charsWidth(this.descriptionChars, 0, this.descriptionChars.length)) / 2;
        // y is a baseline, the top gap plus ascent: height 50, line height 16 and ascent 12 give
        // 17 + 12 = 29.
        int y = Math.abs(getHeight() - fontMetrics.getHeight()) / 2 + fontMetrics.getAscent();
        g.drawChars(this.descriptionChars, 0, this.descriptionChars.length, x, y);
      }
      finally {
        // Colour and font are restored so later painting with this Graphics is unaffected.
        g.setColor(color);
        g.setFont(font);
      }
    }
  }

}
