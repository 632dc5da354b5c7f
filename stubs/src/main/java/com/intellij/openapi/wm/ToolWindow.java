// Stand-in for the host's API: a tool window and its component.
package com.intellij.openapi.wm;

import javax.swing.JComponent;

public class ToolWindow {
  private final String id;
  private final JComponent component;

  public ToolWindow(String id, JComponent component) {
    this.id = id;
    this.component = component;
  }

  public String getId() { return id; }

  public JComponent getComponent() { return component; }
}
