package com.intellij.ide.plugin.info;

/** The stored licence state of a named product (read through member ids). */
public class PluginStateHolder {
  private final String name;

  public PluginStateHolder(long key, String name) {
    this.name = name;
  }
}
