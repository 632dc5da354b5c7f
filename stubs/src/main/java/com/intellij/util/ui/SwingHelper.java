// Stand-in for the host's API: a builder of read-only HTML viewers.
package com.intellij.util.ui;

import javax.swing.JEditorPane;

public final class SwingHelper {
  private SwingHelper() {}

  public static final class HtmlViewerBuilder {
    /** A read-only, transparent HTML pane. */
    public JEditorPane create() {
      JEditorPane pane = new JEditorPane("text/html", "");
      pane.setEditable(false);
      pane.setOpaque(false);
      return pane;
    }
  }
}
