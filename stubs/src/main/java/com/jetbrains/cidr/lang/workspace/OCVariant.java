// Stand-in for the host's API: a variant of a resolve configuration (e.g. a target architecture), by name.
package com.jetbrains.cidr.lang.workspace;

public final class OCVariant {
  private final String displayName;

  public OCVariant(String displayName) { this.displayName = displayName; }

  public String getDisplayName() { return displayName; }

  @Override
  public boolean equals(Object o) { return o instanceof OCVariant v && v.displayName.equals(displayName); }

  @Override
  public int hashCode() { return displayName.hashCode(); }

  @Override
  public String toString() { return displayName; }
}
