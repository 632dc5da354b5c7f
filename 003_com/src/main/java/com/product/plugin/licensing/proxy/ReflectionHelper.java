package com.product.plugin.licensing.proxy;

import com.jetbrains.codeWithMe.model.ReflectionTable;

// ReflectionTable under the name the trial wizard reads it by, with its argument packer.
public class ReflectionHelper extends ReflectionTable {
  public static Object[] wrap(Object... a) { return a; }
}
