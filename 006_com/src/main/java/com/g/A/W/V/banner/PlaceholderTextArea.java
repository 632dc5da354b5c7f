/*
 * A text area that paints gray placeholder text while it is empty and turns an Enter press into a
 * click on the owning Counter's button. The placeholder is drawn at the same 9 by 6 offsets that
 * are set as the margin, so it lines up with typed text.
 */
package com.g.A.W.V.banner;

import com.plugin.core.common.AccountSession;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBTextArea;
import com.intellij.util.ui.JBUI;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;

import org.jetbrains.annotations.Nls;

class PlaceholderTextArea extends JBTextArea {
    private final char[] placeholderChars;
    final Counter this$0;

    PlaceholderTextArea(Counter counter, int n, @Nls int n2, String string) {
        super(n, n2);
        this.this$0 = counter;
        // Stored as a char array so paintComponent can pass it straight to drawChars on every
        // repaint.
        this.placeholderChars = string.toCharArray();
        // Screen readers get the placeholder as the description, because the painted hint is not
        // part of the text.
        this.getAccessibleContext().setAccessibleDescription(string);
        this.setMargin(JBUI.insets(6, 9));
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        if (this.getText().isEmpty()) {
            Color color = graphics.getColor();
            Font font = graphics.getFont();
            // The try/finally puts back the color and font so later painting with this Graphics is
            // not left gray.
            try {
                graphics.setColor(JBColor.GRAY);
                ((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // The y value is a baseline: top inset plus font ascent puts the top of the glyphs
                // at the 6-pixel margin.
                graphics.drawChars(this.placeholderChars, 0, this.placeholderChars.length, JBUI.scale(9), JBUI.scale(6) + graphics.getFontMetrics().getAscent());
            }
            finally {
                graphics.setColor(color);
                graphics.setFont(font);
            }
        }
    }

    @Override
    protected void processKeyEvent(KeyEvent keyEvent) {
        AccountSession[] accountSessionArray = Sessions.active();
        // While Sessions.active() returns non-null, every key event stops here, so nothing can be
        // typed.
        if (accountSessionArray != null) return;
        // Key code 10 is Enter and ID 401 is KEY_PRESSED; Enter's release and typed events also
        // return here, so one press gives one click and no newline.
        if (keyEvent.getKeyCode() == 10) {
            if (keyEvent.getID() == 401) {
                this.this$0.button.doClick();
            }
            return;
        }
        super.processKeyEvent(keyEvent);
    }
}
