// Stand-in for the absent IDE host: one registry value, read from the system property of its key.
package com.intellij.openapi.util.registry;

public class RegistryValue {
  private final String key;

  RegistryValue(String key) { this.key = key; }

  public String getKey() { return key; }

  /** Values here are system properties read as asked, which nothing changes while running: no change is ever told. */
  public void addListener(RegistryValueListener listener, com.intellij.openapi.Disposable parentDisposable) {}

  public int asInteger() { return Integer.getInteger(key, Integer.parseInt(Registry.defaultValue(key, "0"))); }

  public boolean asBoolean() { return Boolean.getBoolean(key); }

  public String asString() { return System.getProperty(key, ""); }

  /** Drops the value set, back to the default. */
  public void resetToDefault() { System.clearProperty(key); }

  /** Sets the value (as its system property). */
  public void setValue(boolean value) { System.setProperty(key, Boolean.toString(value)); }

  /** The value as a color (#RRGGBB or RRGGBB), else the default. */
  public java.awt.Color asColor(java.awt.Color defaultValue) {
    String text = asString().trim();
    if (text.startsWith("#")) text = text.substring(1);
    try {
      return text.isEmpty() ? defaultValue : new java.awt.Color(Integer.parseInt(text, 16));
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
