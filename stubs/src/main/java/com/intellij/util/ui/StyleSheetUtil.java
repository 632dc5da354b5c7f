// Stand-in for the host's API: HTML style sheets (the default one, or one parsed from CSS text).
package com.intellij.util.ui;

import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  private StyleSheetUtil() {}

  public static StyleSheet getDefaultStyleSheet() { return new StyleSheet(); }

  /** A style sheet holding the given CSS rules. */
  public static StyleSheet loadStyleSheet(String css) {
    StyleSheet sheet = new StyleSheet();
    if (css != null) sheet.addRule(css);
    return sheet;
  }
}
