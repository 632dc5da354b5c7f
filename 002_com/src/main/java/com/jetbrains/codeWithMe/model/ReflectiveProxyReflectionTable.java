package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The reflective proxy's member table: the same lookups as {@link ReflectionTable}.
 */
public final class ReflectiveProxyReflectionTable {
  private ReflectiveProxyReflectionTable() {}

  public static Field resolveField(long id, long key) {
    return ReflectionTable.resolveField(id, key);
  }

  public static Method resolveMethod(long id, long key) {
    return ReflectionTable.resolveMethod(id, key);
  }

  public static Object[] emptyArgs() {
    return ReflectionTable.emptyArgs();
  }

  public static Object[] packArgs(Object... args) {
    return args;
  }
}
