package com.intellij.ide.A.A;

import com.intellij.ide.plugin.info.PluginStateHolder;

/** The stored licence state of a named product (plugin.info/PluginStateHolder under this name). */
public class A extends PluginStateHolder {
  public A(long key, String name) {
    super(key, name);
  }
}
