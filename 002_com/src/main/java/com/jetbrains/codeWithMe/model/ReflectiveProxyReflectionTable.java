package com.jetbrains.codeWithMe.model;

/**
 * The reflective proxy's member table: ReflectionTable's lookups, with its arguments packed for any count.
 */
public final class ReflectiveProxyReflectionTable extends ReflectionTable {
  private ReflectiveProxyReflectionTable() {}

  public static Object[] packArgs(Object... args) {
    return args;
  }
}
