// Stand-in for the absent IDE host: a consumer of one value.
package com.intellij.util;

@FunctionalInterface
public interface Consumer<T> {
  void consume(T t);
}
