package com.A.n.n.proxy;

/** A query for a field of the licence, by name. */
public class KeyedProperty {
  private final String fieldName;

  public KeyedProperty(String fieldName) { this.fieldName = fieldName; }

  public String fieldName() { return fieldName; }
}
