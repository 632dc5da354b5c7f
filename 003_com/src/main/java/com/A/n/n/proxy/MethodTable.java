package com.A.n.n.proxy;

import com.jetbrains.codeWithMe.model.ReflectionTable;

// ReflectionTable under the name the licence service reads it by.
public class MethodTable extends ReflectionTable {
  public static Object[] pack(char a, int b, Object c, int d) { return new Object[]{a, b, c, d}; }
}
