// Stand-in for the host's API: array helpers.
package com.intellij.util;

public final class ArrayUtil {
  private ArrayUtil() {}

  /** A copy of the array with the element added at the end. */
  public static <T> T[] append(T[] array, T element) {
    T[] result = java.util.Arrays.copyOf(array, array.length + 1);
    result[array.length] = element;
    return result;
  }
}
