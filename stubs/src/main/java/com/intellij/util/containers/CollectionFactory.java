// Stand-in for the absent IDE host: collection helpers.
package com.intellij.util.containers;

import java.util.Set;

public final class CollectionFactory {
  private CollectionFactory() { }

  /** Gives back spare capacity; the plain sets here hold none. */
  public static <T> void trimSet(Set<T> set) { }
}
