package com.plugin.license.format.proxy;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Calls made through reflection: the methods are looked up by the id they were registered under. */
public final class ReflectionHelper {
  private static final Map<Long, Method> METHODS = new ConcurrentHashMap<>();

  private ReflectionHelper() {}

  public static void register(long id, Method method) { METHODS.put(id, method); }

  public static Object[] toArgs(Object... args) { return args; }

  public static Method findMethod(long id, long key) throws NoSuchMethodException {
    Method method = METHODS.get(id);
    if (method == null) throw new NoSuchMethodException("no method registered under id " + id);
    return method;
  }
}
