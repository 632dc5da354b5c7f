// Stand-in for the absent IDE host: the registry of advanced settings, read from system properties (key=true).
package com.intellij.openapi.util.registry;

public final class Registry {
  private Registry() {}

  public static RegistryValue get(String key) { return new RegistryValue(key); }

  public static boolean is(String key) { return Boolean.getBoolean(key); }

  public static boolean is(String key, boolean defaultValue) {
    String value = System.getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }
}
