// Stand-in for the absent IDE host: builds a popup over a component; the window options have no effect here.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.project.Project;
import java.awt.Component;
import javax.swing.JComponent;

public class ComponentPopupBuilder {
  private final JComponent content;
  private String title;

  ComponentPopupBuilder(JComponent content) { this.content = content; }

  public ComponentPopupBuilder setTitle(String title) { this.title = title; return this; }

  public ComponentPopupBuilder setFocusable(boolean value) { return this; }

  public ComponentPopupBuilder setRequestFocus(boolean value) { return this; }

  public ComponentPopupBuilder setResizable(boolean value) { return this; }

  public ComponentPopupBuilder setMovable(boolean value) { return this; }

  public ComponentPopupBuilder setCancelKeyEnabled(boolean value) { return this; }

  public ComponentPopupBuilder setCancelOnClickOutside(boolean value) { return this; }

  public ComponentPopupBuilder setCancelOnOtherWindowOpen(boolean value) { return this; }

  public ComponentPopupBuilder setProject(Project project) { return this; }

  public ComponentPopupBuilder setFocusOwners(Component[] owners) { return this; }

  private Runnable okHandler;

  public ComponentPopupBuilder setCancelOnWindowDeactivation(boolean value) { return this; }

  public ComponentPopupBuilder setShowBorder(boolean value) { return this; }

  public ComponentPopupBuilder setOkHandler(Runnable okHandler) { this.okHandler = okHandler; return this; }

  public JBPopup createPopup() {
    JBPopup popup = new JBPopup(content, title);
    popup.okHandler = okHandler;
    return popup;
  }
}
