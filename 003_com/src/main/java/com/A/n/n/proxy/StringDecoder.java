package com.A.n.n.proxy;

import com.jetbrains.codeWithMe.model.ReflectionTable;

// ReflectionTable under the name the licensing dialogs read it by, with their argument packers.
public class StringDecoder extends ReflectionTable {
  public static Object[] packArguments(Object... a) { return a; }
}
