package com.jetbrains.settings;

/** The name of a setting to look up where it is not set directly (the fallback source). */
final class FallbackLookupKey {
  final String name;

  FallbackLookupKey(String name) {
    this.name = name;
  }
}
