// Stand-in for the absent IDE host: builds the HTML editor kit of an editor pane.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;

public final class HTMLEditorKitBuilder {
  public HTMLEditorKitBuilder withWordWrapViewFactory() { return this; }

  private javax.swing.text.html.StyleSheet styleSheet;

  public HTMLEditorKitBuilder withStyleSheet(javax.swing.text.html.StyleSheet styleSheet) { this.styleSheet = styleSheet; return this; }

  public HTMLEditorKit build() {
    javax.swing.text.html.StyleSheet sheet = styleSheet;
    if (sheet == null) return new HTMLEditorKit();
    // This kit's own style sheet (setStyleSheet would change the one all kits share).
    return new HTMLEditorKit() {
      @Override
      public javax.swing.text.html.StyleSheet getStyleSheet() { return sheet; }
    };
  }
}
