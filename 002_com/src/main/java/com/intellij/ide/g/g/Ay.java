/*
 * Declares a package-private interface whose five default predicates each ignore their arguments
 * and return true, so an implementer overrides only the checks it needs.
 */
package com.intellij.ide.g.g;

import org.jetbrains.annotations.Nullable;

interface Ay {
  default boolean A(@Nullable long boundsFlag, @Nullable String name, String value) {
    return true;
  }

  default boolean B(String boundsFlag, long flags) {
    return true;
  }

  default boolean W(long flags, String boundsFlag) {
    return true;
  }

  default boolean g(@Nullable byte nextFlag, long flags, @Nullable String boundsFlag) {
    return true;
  }

  default boolean A(@Nullable String allowedScopes, byte nextFlags, long flags) {
    return true;
  }
}
