// Stand-in for the absent IDE host: registry flags: a system property (-Dkey=true) if set, else the default in
// registry.properties, else off.
package com.intellij.openapi.util.registry;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class Registry {
  private static final Properties DEFAULTS = new Properties();

  static {
    try (InputStream in = Registry.class.getResourceAsStream("/registry.properties")) {
      if (in != null) DEFAULTS.load(in);
    }
    catch (IOException ignored) {
    }
  }

  private Registry() {}

  public static RegistryValue get(String key) { return new RegistryValue(key); }

  public static boolean is(String key) {
    return Boolean.parseBoolean(System.getProperty(key, DEFAULTS.getProperty(key, "false")));
  }

  public static boolean is(String key, boolean defaultValue) {
    return Boolean.parseBoolean(System.getProperty(key, DEFAULTS.getProperty(key, String.valueOf(defaultValue))));
  }
}
