// Stand-in for the absent IDE host: one registry value, read from the system property of its key.
package com.intellij.openapi.util.registry;

public class RegistryValue {
  private final String key;

  RegistryValue(String key) { this.key = key; }

  public String getKey() { return key; }

  public int asInteger() { return Integer.getInteger(key, Integer.parseInt(Registry.defaultValue(key, "0"))); }

  public boolean asBoolean() { return Boolean.getBoolean(key); }

  public String asString() { return System.getProperty(key, ""); }

  /** Sets the value (as its system property). */
  public void setValue(boolean value) { System.setProperty(key, Boolean.toString(value)); }
}
