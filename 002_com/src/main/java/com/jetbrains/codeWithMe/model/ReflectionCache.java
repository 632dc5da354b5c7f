package com.jetbrains.codeWithMe.model;

/** The reflective member table under the name the session code reads it by: the same lookups as ReflectionTable. */
public final class ReflectionCache {
  private ReflectionCache() {
  }

  public static java.lang.reflect.Field field(long a, long b) {
    return ReflectionTable.resolveField(a, b);
  }

  public static java.lang.reflect.Method method(long a, long b) {
    return ReflectionTable.resolveMethod(a, b);
  }

  public static Object[] args(Object... args) {
    return args;
  }

  public static Object[] noArgs() {
    return new Object[0];
  }
}
