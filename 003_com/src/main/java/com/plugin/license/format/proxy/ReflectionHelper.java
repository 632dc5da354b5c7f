package com.plugin.license.format.proxy;

import java.lang.reflect.Method;

/** Calls made through reflection: the methods are looked up by id; no id is known here, so every look-up fails. */
public final class ReflectionHelper {
  private ReflectionHelper() {}

  public static Object[] toArgs(Object... args) { return args; }

  public static Method findMethod(long id, long key) throws NoSuchMethodException {
    throw new NoSuchMethodException("no method registered under id " + id);
  }
}
