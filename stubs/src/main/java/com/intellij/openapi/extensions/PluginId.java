// Stand-in for the host's API: a plugin's id.
package com.intellij.openapi.extensions;

public final class PluginId {
  private final String idString;

  private PluginId(String idString) { this.idString = idString; }

  public static PluginId getId(String idString) { return new PluginId(idString); }

  public String getIdString() { return idString; }

  @Override
  public boolean equals(Object o) { return o instanceof PluginId p && p.idString.equals(idString); }

  @Override
  public int hashCode() { return idString.hashCode(); }

  @Override
  public String toString() { return idString; }
}
