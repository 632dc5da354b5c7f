// Stand-in for the absent IDE host: settings helpers: a name not yet taken.
package com.jetbrains.cidr.cpp;

import java.util.Collection;

public final class CPPSettingsUtil {
  private CPPSettingsUtil() {}

  /** The name itself when no other holds it, else the name with the first free number: "name-1", "name-2", … */
  public static String suggestNextName(String name, Collection<String> taken) {
    if (!taken.contains(name)) return name;
    for (int i = 1; ; i++) {
      String candidate = name + "-" + i;
      if (!taken.contains(candidate)) return candidate;
    }
  }
}
