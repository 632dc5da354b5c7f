package com.intellij.ide.cache;

/** The key providers a dispatched JSON call is asked with, and what it answers. */
final class ArgHolder {
  final long key;
  final KeyProvider[] providers;
  final KeyProvider provider;
  Object result;

  ArgHolder(long key, KeyProvider[] providers, KeyProvider provider) {
    this.key = key;
    this.providers = providers;
    this.provider = provider;
  }
}
