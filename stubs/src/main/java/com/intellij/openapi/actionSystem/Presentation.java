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

  public boolean isEnabledAndVisible() { return enabled && visible; }

  public void setEnabledAndVisible(boolean value) { enabled = value; visible = value; }

  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> clientProperties = new java.util.concurrent.ConcurrentHashMap<>();
  private final java.beans.PropertyChangeSupport changes = new java.beans.PropertyChangeSupport(this);

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(com.intellij.openapi.util.Key<T> key) { return (T)clientProperties.get(key); }

  /** Sets a client property; listeners hear of it under the key's name. */
  public <T> void putClientProperty(com.intellij.openapi.util.Key<T> key, T value) {
    Object old = value == null ? clientProperties.remove(key) : clientProperties.put(key, value);
    changes.firePropertyChange(key.toString(), old, value);
  }

  public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) { changes.addPropertyChangeListener(listener); }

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
