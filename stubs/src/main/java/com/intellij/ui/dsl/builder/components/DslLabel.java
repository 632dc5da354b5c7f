// Stand-in for the host's API: a read-only HTML label of the UI DSL.
package com.intellij.ui.dsl.builder.components;

import javax.swing.JEditorPane;

public class DslLabel extends JEditorPane {
  private final DslLabelType type;

  public DslLabel(DslLabelType type) {
    super("text/html", "");
    this.type = type;
    setEditable(false);
    setOpaque(false);
  }

  public DslLabelType getType() { return type; }
}
