package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The keyed lookups of {@link ReflectionTable} under the short names the com.intellij.ide callers use:
 * c = field, d = method (d() = no arguments), a = the arguments packed for a call.
 */
public final class i {
  private i() {}

  public static Field c(long codedString, long decodedString) {
    return ReflectionTable.resolveField(codedString, decodedString);
  }

  public static Method d(long codedString, long decodedString) {
    return ReflectionTable.resolveMethod(codedString, decodedString);
  }

  public static Object[] d() {
    return new Object[0];
  }

  public static Object[] a(Object... args) {
    return args;
  }
}
