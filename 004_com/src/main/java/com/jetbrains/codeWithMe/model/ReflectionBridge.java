package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves the opaque member ids of 004_com's calls to fields and methods, and packs call arguments.
 * The id table the obfuscated classes were built against is not part of the sources: an id with no
 * entry fails with {@link NoSuchMemberException}, as a stale id would.
 */
public final class ReflectionBridge {
  private ReflectionBridge() {
  }

  /** Thrown when an id names no member of the table. */
  public static final class NoSuchMemberException extends RuntimeException {
    public NoSuchMemberException(String kind, long id) {
      super("no " + kind + " for member id " + id + " (the member table is not present)");
    }
  }

  public static Field field(long id, long key) {
    throw new NoSuchMemberException("field", id);
  }

  public static Method method(long id, long key) {
    throw new NoSuchMemberException("method", id);
  }

  public static Field findField(long id, long key) {
    return field(id, key);
  }

  public static Field resolveField(long id, long key) {
    return field(id, key);
  }

  public static Method findMethod(long id, long key) {
    return method(id, key);
  }

  public static Method resolveMethod(long id, long key) {
    return method(id, key);
  }

  // Argument packing: each value, boxed, in call order
  public static Object[] args(Object value) {
    return new Object[]{value};
  }

  public static Object[] args(Object... values) {
    return values;
  }

  public static Object[] pack(Object value) {
    return new Object[]{value};
  }

  public static Object[] pack(Object... values) {
    return values;
  }

  public static Object[] packArgs(Object value) {
    return new Object[]{value};
  }

  public static Object[] packArgs(Object... values) {
    return values;
  }

  public static Object[] packArguments(Object value) {
    return new Object[]{value};
  }

  public static Object[] packArguments(Object... values) {
    return values;
  }

  public static Object[] packListArgs(Object... values) {
    return values;
  }

  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Object[] emptyArgs() {
    return new Object[0];
  }
}
