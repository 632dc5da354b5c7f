// Stand-in for the host's API: null-safe comparison.
package com.intellij.openapi.util;

import java.util.Objects;

public final class Comparing {
  public static <T> boolean equal(T a, T b) { return Objects.equals(a, b); }

  public static <T extends Comparable<? super T>> int compare(T a, T b) {
    if (a == b) return 0;
    if (a == null) return -1;
    if (b == null) return 1;
    return a.compareTo(b);
  }
}
