package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The short name the obfuscated com.intellij.ide.A classes use for {@link ReflectionBridge}: c a field, d a method, a and d() argument arrays. */
public final class y {
  private y() {
  }

  public static Field c(long id, long key) {
    return ReflectionBridge.field(id, key);
  }

  public static Method d(long id, long key) {
    return ReflectionBridge.method(id, key);
  }

  public static Object[] d() {
    return new Object[0];
  }

  public static Object[] a(Object value) {
    return new Object[]{value};
  }

  public static Object[] a(Object... values) {
    return values;
  }
}
