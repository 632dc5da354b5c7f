package com.intellij.ide.plugin;

/** Decides whether another item passes a plugin connection checker's filter. */
@FunctionalInterface
public interface Checker {
  boolean test(Object other);
}
