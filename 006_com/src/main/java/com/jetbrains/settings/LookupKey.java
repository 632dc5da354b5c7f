package com.jetbrains.settings;

/** The name of a setting to look up. */
final class LookupKey {
  final String name;

  LookupKey(String name) {
    this.name = name;
  }
}
