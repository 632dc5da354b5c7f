package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The crypto classes' name for {@link ReflectionBridge}: the same member ids and argument packing. */
public final class ReflectionHelper {
  private ReflectionHelper() {
  }

  public static Field field(long id, long key) {
    return ReflectionBridge.field(id, key);
  }

  public static Method method(long id, long key) {
    return ReflectionBridge.method(id, key);
  }

  public static Object[] args(Object value) {
    return new Object[]{value};
  }

  public static Object[] args(Object... values) {
    return values;
  }

  public static Object[] noArgs() {
    return new Object[0];
  }
}
