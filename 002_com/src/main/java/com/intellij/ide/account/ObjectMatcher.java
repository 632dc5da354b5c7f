package com.intellij.ide.account;

/**
 * Matches a property name or value read by the JSON dispatcher.
 */
public interface ObjectMatcher {
  boolean matches(String value);
}
