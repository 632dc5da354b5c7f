// Stand-in for the host's API: a consumer that may throw.
package com.intellij.util;

@FunctionalInterface
public interface ThrowableConsumer<Param, E extends Throwable> {
  void consume(Param param) throws E;
}
