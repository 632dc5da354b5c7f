// Stand-in for the absent IDE host: how an action shows: text and whether it is enabled.
package com.intellij.openapi.actionSystem;

public class Presentation {
  private String text;
  private boolean enabled = true;

  public String getText() { return text; }

  public void setText(String text) { this.text = text; }

  public boolean isEnabled() { return enabled; }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
