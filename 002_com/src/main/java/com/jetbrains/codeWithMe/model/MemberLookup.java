package com.jetbrains.codeWithMe.model;

// ReflectionTable under the name SessionService reads it by, with its argument packers.
public class MemberLookup extends ReflectionTable {
  public static Object[] elementArguments(Object... a) { return a; }
  public static Object[] nodeListArguments(Object... a) { return a; }
  public static Object[] emptyArguments() { return new Object[0]; }
}
