package com.runtime.support.reflect.cache;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Calls made through reflection: methods are looked up by the id they were registered under. */
public final class ReflectionHelper {
  private static final Map<Long, Method> METHODS = new ConcurrentHashMap<>();

  private ReflectionHelper() {}

  public static void register(long id, Method method) { METHODS.put(id, method); }

  public static Object[] pack(Object arg) { return new Object[] {arg}; }

  public static Object[] pack(Object first, Object second) { return new Object[] {first, second}; }

  public static Object[] pack(Object first, Object second, Object third, Object fourth) { return new Object[] {first, second, third, fourth}; }

  public static Object[] noArgs() { return new Object[0]; }

  public static Object[] argsOf(Object arg) { return pack(arg); }

  public static Method findMethod(long id, long key) { return getMethod(id, key); }

  public static Method getMethod(long id, long key) {
    Method method = METHODS.get(id);
    if (method == null) throw new IllegalStateException("no method registered under id " + id);
    return method;
  }
}
