// Stand-in for the host's API: array helpers.
package com.intellij.util;

import java.util.Collection;

public final class ArrayUtilRt {
  public static String[] toStringArray(Collection<String> items) { return items.toArray(new String[0]); }
}
