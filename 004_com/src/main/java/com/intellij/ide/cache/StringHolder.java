package com.intellij.ide.cache;

/** The string a dispatched JSON call fills in, with the key provider it was asked with. */
final class StringHolder {
  String value;
  final KeyProvider provider;
  final long key;

  StringHolder(String value, KeyProvider provider, long key) {
    this.value = value;
    this.provider = provider;
    this.key = key;
  }
}
