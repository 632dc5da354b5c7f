// Stand-in for the host's API: a tool window (id, shown or not, availability, its component and contents).
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;
import javax.swing.JComponent;

public interface ToolWindow {
  String getId();

  boolean isActive();

  boolean isAvailable();

  void setAvailable(boolean available);

  boolean isDisposed();

  ContentManager getContentManager();

  JComponent getComponent();
}
