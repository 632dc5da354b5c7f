package com.intellij.ide.cache;

/** A plugin descriptor's name, matched against an item. */
public final class Wrapper {
  final String name;

  public Wrapper(String name) {
    this.name = name;
  }
}
