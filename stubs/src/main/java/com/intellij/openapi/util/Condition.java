// Stand-in for the absent IDE host: a predicate.
package com.intellij.openapi.util;

public interface Condition<T> {
  boolean value(T t);
}
