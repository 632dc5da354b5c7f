// Stand-in for the host's API: the kinds of roots a library has.
package com.intellij.openapi.roots;

public final class OrderRootType {
  public static final OrderRootType CLASSES = new OrderRootType("CLASSES");
  public static final OrderRootType SOURCES = new OrderRootType("SOURCES");

  private final String name;

  private OrderRootType(String name) { this.name = name; }

  @Override
  public String toString() { return name; }
}
