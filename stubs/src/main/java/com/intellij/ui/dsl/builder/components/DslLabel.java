// Stand-in for the host's API: a read-only HTML label of the UI DSL.
package com.intellij.ui.dsl.builder.components;

import javax.swing.JEditorPane;

public class DslLabel extends JEditorPane {
  public DslLabel(DslLabelType type) {
    super("text/html", "");
    setEditable(false);
    setOpaque(false);
  }
}
