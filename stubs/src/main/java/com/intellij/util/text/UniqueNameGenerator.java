// Stand-in for the absent IDE host: makes a name unique among existing names by appending the first free number.
package com.intellij.util.text;

import java.util.Collection;

public final class UniqueNameGenerator {
  public static String generateUniqueName(String prefix, Collection<String> existingNames) {
    for (int i = 1; ; i++) {
      String candidate = prefix + i;
      if (!existingNames.contains(candidate)) return candidate;
    }
  }
}
