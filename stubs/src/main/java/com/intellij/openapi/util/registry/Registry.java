// Stand-in for the absent IDE host: registry flags, read from system properties (-Dkey=true), off by default.
package com.intellij.openapi.util.registry;

public final class Registry {
  private Registry() {}

  public static boolean is(String key) {
    return Boolean.getBoolean(key);
  }
}
