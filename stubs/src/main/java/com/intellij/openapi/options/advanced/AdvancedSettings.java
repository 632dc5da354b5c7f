// Stand-in for the absent IDE host: advanced settings, read from system properties of the setting's id (false when unset).
package com.intellij.openapi.options.advanced;

public final class AdvancedSettings {
  private AdvancedSettings() {}

  public static boolean getBoolean(String id) { return Boolean.getBoolean(id); }
}
