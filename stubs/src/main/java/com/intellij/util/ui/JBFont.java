// Stand-in for the host's API: a font that can be made bigger and bold.
package com.intellij.util.ui;

import java.awt.Font;
import javax.swing.UIManager;

public class JBFont extends Font {
  private JBFont(Font font) { super(font); }

  public static JBFont regular() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public JBFont biggerOn(float size) { return new JBFont(deriveFont(getSize2D() + size)); }

  /** The font for medium-size texts (the regular one here). */
  public static JBFont medium() { return regular(); }
  /** The font of a first-level heading. */
  public static JBFont h1() { return regular().biggerOn(12f).asBold(); }

  public JBFont asBold() { return new JBFont(deriveFont(Font.BOLD)); }
}
