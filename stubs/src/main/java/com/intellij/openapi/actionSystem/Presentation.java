// Stand-in for the absent IDE host: how an action shows: text and whether it is enabled.
package com.intellij.openapi.actionSystem;

public class Presentation implements Cloneable {
  private String text;
  private boolean enabled = true;

  public String getText() { return text; }

  public void setText(String text) { this.text = text; }

  private javax.swing.Icon icon;

  public javax.swing.Icon getIcon() { return icon; }

  public void setIcon(javax.swing.Icon icon) { this.icon = icon; }

  private java.util.function.Supplier<String> description;

  public java.util.function.Supplier<String> getDescription() { return description; }

  public void setDescription(java.util.function.Supplier<String> description) { this.description = description; }

  public boolean isEnabled() { return enabled; }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  private boolean visible = true;

  public boolean isVisible() { return visible; }

  public void setVisible(boolean visible) { this.visible = visible; }

  private final java.util.Map<Object, Object> clientProperties = new java.util.HashMap<>();

  public <T> void putClientProperty(com.intellij.openapi.util.Key<T> key, T value) { clientProperties.put(key, value); }

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(com.intellij.openapi.util.Key<T> key) { return (T) clientProperties.get(key); }

  public boolean isEnabledAndVisible() { return enabled && visible; }

  public void setEnabledAndVisible(boolean value) { enabled = value; visible = value; }

  @Override
  public Presentation clone() {
    try {
      return (Presentation)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
