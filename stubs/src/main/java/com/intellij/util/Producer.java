// Stand-in for the host's API: a value made on demand.
package com.intellij.util;

public interface Producer<T> {
  T produce();
}
