// Stand-in for the host's API: array helpers.
package com.intellij.util;

import java.util.Arrays;
import java.util.Objects;

public final class ArrayUtil {
  private ArrayUtil() {}

  /** A copy of the array with the element added at the end. */
  public static <T> T[] append(T[] array, T element) {
    T[] result = java.util.Arrays.copyOf(array, array.length + 1);
    result[array.length] = element;
    return result;
  }

  public static <T> T[] mergeArrays(T[] a1, T[] a2) {
    T[] result = Arrays.copyOf(a1, a1.length + a2.length);
    System.arraycopy(a2, 0, result, a1.length, a2.length);
    return result;
  }

  @SafeVarargs
  public static <T> boolean contains(T o, T... objects) {
    for (T each : objects) if (Objects.equals(each, o)) return true;
    return false;
  }
}
