// Stand-in for the host's API: a conversion that may throw.
package com.intellij.util;

@FunctionalInterface
public interface ThrowableConvertor<U, V, T extends Throwable> {
  V convert(U o) throws T;
}
