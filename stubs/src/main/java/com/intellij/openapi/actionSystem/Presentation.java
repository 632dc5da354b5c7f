// Stand-in for the absent IDE host: an action's presentation (enabled and visible flags).
package com.intellij.openapi.actionSystem;

public class Presentation {
  private boolean enabled = true;
  private boolean visible = true;

  public boolean isEnabled() { return enabled; }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public boolean isVisible() { return visible; }

  public void setVisible(boolean visible) { this.visible = visible; }

  public boolean isEnabledAndVisible() { return enabled && visible; }

  public void setEnabledAndVisible(boolean value) { enabled = value; visible = value; }
}
