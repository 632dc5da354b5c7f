// Stand-in for the absent IDE host: scaled sizes and borders (scale 1).
package com.intellij.util.ui;

import java.awt.Dimension;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class JBUI {
  public static Dimension size(Dimension size) { return new Dimension(size); }

  public static Dimension size(int width, int height) { return new Dimension(width, height); }

  public static int scale(int value) { return value; }

  public static JBInsets insets(int top, int left, int bottom, int right) { return new JBInsets(top, left, bottom, right); }

  public static JBInsets insets(int topBottom, int leftRight) { return new JBInsets(topBottom, leftRight, topBottom, leftRight); }

  public static JBInsets insetsTop(int top) { return new JBInsets(top, 0, 0, 0); }

  public static JBInsets insetsBottom(int bottom) { return new JBInsets(0, 0, bottom, 0); }

  public static JBInsets emptyInsets() { return JBInsets.emptyInsets(); }

  public static final class CurrentTheme {
    public static final class Popup {
      public static final class Selection {
        public static final JBValue ARC = new JBValue(8);
        public static final JBValue LEFT_RIGHT_INSET = new JBValue(12);
      }
    }

    public static final class Banner {
      public static final java.awt.Color FOREGROUND = java.awt.Color.BLACK;
      public static final java.awt.Color ERROR_BACKGROUND = new java.awt.Color(0xFFF7F7);
      public static final java.awt.Color ERROR_BORDER_COLOR = new java.awt.Color(0xFAD4D8);
    }

    public static final class LicenseDialog {
      public static java.awt.Color getWaitingLabelColor() { return java.awt.Color.GRAY; }

      public static java.awt.Color getTermsAndConditionsForeground() { return java.awt.Color.DARK_GRAY; }

      public static final class LicenseList {
        public static java.awt.Color getLicenseIdColor() { return java.awt.Color.GRAY; }

        public static java.awt.Color getLicenseDetailsColor() { return java.awt.Color.GRAY; }

        public static java.awt.Color getSeparatorColor() { return java.awt.Color.LIGHT_GRAY; }
      }

      public static java.awt.Color getSeparatorColor() { return java.awt.Color.LIGHT_GRAY; }

      public static final class LicenseServer {
        public static java.awt.Color getSeparatorColor() { return java.awt.Color.LIGHT_GRAY; }
      }
    }

    public static final class MainToolbar {
      public static final class Dropdown {
        public static Insets borderInsets() { return new Insets(3, 8, 3, 8); }
      }

      public static final class Button {
        public static JBValue hoverArc() { return new JBValue(8); }
      }
    }

    public static final class Link {
      public static final class Foreground {
        public static final java.awt.Color ENABLED = new java.awt.Color(0x2470B3);
      }
    }
  }

  /** A scaled size (scale 1 here). */
  public static final class JBValue {
    private final int value;

    JBValue(int value) { this.value = value; }

    public int get() { return value; }

    public float getFloat() { return value; }
  }

  public static final class Fonts {
    public static JBFont label() { return JBFont.regular(); }

    public static JBFont smallFont() { return JBFont.regular().biggerOn(-2f); }
  }

  public static final class Borders {
    public static Border emptyRight(int offset) { return BorderFactory.createEmptyBorder(0, 0, 0, offset); }
    public static Border empty() { return BorderFactory.createEmptyBorder(); }
    public static Border empty(int topBottom, int leftRight) { return BorderFactory.createEmptyBorder(topBottom, leftRight, topBottom, leftRight); }

    public static Border customLine(java.awt.Color color, int thickness) { return BorderFactory.createLineBorder(color, thickness); }

    public static Border customLine(java.awt.Color color, int top, int left, int bottom, int right) { return BorderFactory.createMatteBorder(top, left, bottom, right, color); }

    public static JBEmptyBorder empty(Insets insets) { return new JBEmptyBorder(insets); }

    public static Border empty(int offsets) { return empty(offsets, offsets, offsets, offsets); }

    public static JBEmptyBorder empty(int top, int left, int bottom, int right) { return new JBEmptyBorder(new Insets(top, left, bottom, right)); }

    public static JBEmptyBorder emptyTop(int offset) { return empty(offset, 0, 0, 0); }

    public static Border compound(Border outside, Border inside) { return BorderFactory.createCompoundBorder(outside, inside); }

    public static Border customLine(java.awt.Color color) { return customLine(color, 1); }
  }
}
