// Stand-in for the host's API: the version of an agreement document (major.minor; unknown when not given).
package com.intellij.ide.gdpr;

public final class Version {
  public static final Version UNKNOWN = new Version(-1, -1);

  private final int major;
  private final int minor;

  public Version(int major, int minor) {
    this.major = major;
    this.minor = minor;
  }

  public boolean isUnknown() { return major < 0; }

  @Override
  public String toString() { return isUnknown() ? "unknown" : major + "." + minor; }
}
