package com.intellij.ide.account;

import org.jetbrains.annotations.Nullable;

/**
 * Visitor of the properties the JSON dispatcher reads (the account-side form of g.g.Ay): every check defaults to
 * true, so an implementer overrides only the checks it needs.
 */
public interface PropertyFilter {
  default boolean accept(long decryptKey, String key, String value) {
    return true;
  }

  default boolean isVisible(String key, long decryptKey) {
    return true;
  }

  default boolean isEnabled(long decryptKey, String value) {
    return true;
  }

  default boolean isSupported(byte v, long type, String name) {
    return true;
  }

  default boolean acceptWith(@Nullable String name, byte v, long type) {
    return true;
  }
}
