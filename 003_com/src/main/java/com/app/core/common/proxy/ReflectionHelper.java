package com.app.core.common.proxy;

import com.jetbrains.codeWithMe.model.ReflectionTable;

// ReflectionTable under the name the banner panels read it by, with their argument packer.
public class ReflectionHelper extends ReflectionTable {
  public static Object[] packArguments(Object... a) { return a; }
}
