// Stand-in for the host's API: processes pairs; false stops.
package com.intellij.util;

public interface PairProcessor<S, T> {
  boolean process(S s, T t);

  static <S, T> PairProcessor<S, T> alwaysTrue() { return (s, t) -> true; }
}
