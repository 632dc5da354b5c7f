// Stand-in for the host's API: a tab's content: its component, id, name and user data.
package com.intellij.ui.content;

import com.intellij.openapi.util.UserDataHolderBase;

import javax.swing.JComponent;

public class Content extends UserDataHolderBase {
  private final String id;
  private final JComponent component;
  private final String displayName;
  private boolean closeable = true;
  private ContentManager manager;

  public Content(String id, JComponent component, String displayName) {
    this.id = id;
    this.component = component;
    this.displayName = displayName;
  }

  public String getId() { return id; }

  public JComponent getComponent() { return component; }

  public String getDisplayName() { return displayName; }

  public boolean isCloseable() { return closeable; }

  public void setCloseable(boolean closeable) { this.closeable = closeable; }

  public ContentManager getManager() { return manager; }

  public void setManager(ContentManager manager) { this.manager = manager; }
}
