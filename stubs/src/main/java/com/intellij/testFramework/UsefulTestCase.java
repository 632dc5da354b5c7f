// Stand-in for the absent IDE host: the test framework's assertions.
package com.intellij.testFramework;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import junit.framework.TestCase;

public abstract class UsefulTestCase extends TestCase {
  @SafeVarargs
  public static <T> void assertOrderedEquals(Collection<? extends T> actual, T... expected) {
    List<T> wanted = Arrays.asList(expected);
    if (!List.copyOf(actual).equals(wanted)) {
      throw new junit.framework.AssertionFailedError("expected:\n" + join(wanted) + "\nbut was:\n" + join(actual));
    }
  }

  public static <T> void assertOrderedEquals(Collection<? extends T> actual, Collection<? extends T> expected) {
    if (!List.copyOf(actual).equals(List.copyOf(expected))) {
      throw new junit.framework.AssertionFailedError("expected:\n" + join(expected) + "\nbut was:\n" + join(actual));
    }
  }

  /** The same elements, in any order (counting repeats). */
  public static <T> void assertSameElements(Collection<? extends T> actual, Collection<? extends T> expected) {
    java.util.Map<Object, Integer> counts = new java.util.HashMap<>();
    for (T t : actual) counts.merge(t, 1, Integer::sum);
    for (T t : expected) counts.merge(t, -1, Integer::sum);
    if (counts.values().stream().anyMatch(c -> c != 0)) {
      throw new junit.framework.AssertionFailedError("expected:\n" + join(expected) + "\nbut was:\n" + join(actual));
    }
  }

  private static String join(Collection<?> items) {
    StringBuilder out = new StringBuilder();
    for (Object item : items) out.append(item).append('\n');
    return out.toString().trim();
  }
}
