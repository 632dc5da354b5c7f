package com.A.n.n.n.render;

/** Makes the entries that a dialog submits as new values. */
public final class SubscriptionHelper {
  private SubscriptionHelper() {}

  /** A settled entry holding the value. */
  public static <T> LicenseEntry<T> of(T value) { return new LicenseEntry<>(value, false); }

  /** A settled entry holding the value (what a handler stores for a resolved asset). */
  public static <T> LicenseEntry<T> wrap(T value) { return of(value); }
}
