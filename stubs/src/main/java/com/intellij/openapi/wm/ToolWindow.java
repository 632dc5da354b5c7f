// Stand-in for the host's API: a tool window (id, shown or not, availability, its contents).
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;

public interface ToolWindow {
  String getId();

  boolean isActive();

  boolean isAvailable();

  void setAvailable(boolean available);

  boolean isDisposed();

  ContentManager getContentManager();
}
