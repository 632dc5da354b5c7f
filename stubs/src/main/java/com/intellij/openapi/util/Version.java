// Stand-in for the absent IDE host: a major.minor.bugfix version.
package com.intellij.openapi.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Version implements Comparable<Version> {
  private static final Pattern VERSION = Pattern.compile("(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?");
  public final int major;
  public final int minor;
  public final int bugfix;

  public Version(int major, int minor, int bugfix) {
    this.major = major;
    this.minor = minor;
    this.bugfix = bugfix;
  }

  /** The first "N[.N[.N]]" in the text, null if there is none. */
  public static Version parseVersion(String text) {
    if (text == null) return null;
    Matcher m = VERSION.matcher(text);
    if (!m.find()) return null;
    return new Version(Integer.parseInt(m.group(1)), m.group(2) == null ? 0 : Integer.parseInt(m.group(2)),
                       m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
  }

  public boolean isOrGreaterThan(int major, int minor) { return compareTo(new Version(major, minor, 0)) >= 0; }

  @Override
  public int compareTo(Version o) {
    if (major != o.major) return Integer.compare(major, o.major);
    if (minor != o.minor) return Integer.compare(minor, o.minor);
    return Integer.compare(bugfix, o.bugfix);
  }

  @Override
  public boolean equals(Object o) { return o instanceof Version v && compareTo(v) == 0; }

  @Override
  public int hashCode() { return (major * 31 + minor) * 31 + bugfix; }

  @Override
  public String toString() { return major + "." + minor + "." + bugfix; }

  public boolean isOrGreaterThan(int major) { return isOrGreaterThan(major, 0); }
}
