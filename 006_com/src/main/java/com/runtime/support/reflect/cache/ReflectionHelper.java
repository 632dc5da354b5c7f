package com.runtime.support.reflect.cache;

import java.lang.reflect.Method;

/** Calls made through reflection: methods are looked up by the id they were registered under. */
public final class ReflectionHelper {
  private ReflectionHelper() {}

  public static Object[] pack(Object arg) { return new Object[] {arg}; }

  public static Object[] pack(Object first, Object second) { return new Object[] {first, second}; }

  public static Object[] pack(Object first, Object second, Object third, Object fourth) { return new Object[] {first, second, third, fourth}; }

  public static Object[] noArgs() { return new Object[0]; }

  public static Object[] argsOf(Object arg) { return pack(arg); }

  public static Method findMethod(long id, long key) { return getMethod(id, key); }

  public static Method getMethod(long id, long key) {
    throw new IllegalStateException("no method registered under id " + id);
  }
}
