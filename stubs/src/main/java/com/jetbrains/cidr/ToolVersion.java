// Stand-in for the absent IDE host: a tool's version.
package com.jetbrains.cidr;

import com.intellij.openapi.util.Version;

public final class ToolVersion implements Comparable<ToolVersion> {
  private final Version version;
  public final Version versionNumber;

  public ToolVersion(Version version) {
    this.version = version;
    this.versionNumber = version;
  }

  public Version getVersion() { return version; }

  @Override
  public int compareTo(ToolVersion o) { return version.compareTo(o.version); }

  @Override
  public String toString() { return version.toString(); }
}
