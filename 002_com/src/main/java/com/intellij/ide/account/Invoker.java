package com.intellij.ide.account;

/**
 * A call made on a target object, returning a result of type {@code T} (see {@link RemoteCalls#createInvoker}).
 */
@FunctionalInterface
public interface Invoker<T> {
  T invoke(Object target);
}
