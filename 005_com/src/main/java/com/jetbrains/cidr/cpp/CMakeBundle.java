/*
 * Resolves localized CMake UI strings from the messages.CMakeBundle resource bundle through one
 * shared DynamicBundle, either at once or as a Supplier that defers the lookup.
 */
package com.jetbrains.cidr.cpp;

import com.intellij.DynamicBundle;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class CMakeBundle {
  @NonNls
  public static final String BUNDLE = "messages.CMakeBundle";
  private static final DynamicBundle INSTANCE = new DynamicBundle(CMakeBundle.class, BUNDLE);

  private CMakeBundle() {}

  @NotNull
  @Nls
  public static String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }

  @NotNull
  public static Supplier<@Nls String> messagePointer(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key,
                                                     Object @NotNull ... params) {
    // The returned Supplier looks the text up only when get() is called, not when it is created.
    return INSTANCE.getLazyMessage(key, params);
  }
}
