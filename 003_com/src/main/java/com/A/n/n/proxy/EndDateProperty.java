package com.A.n.n.proxy;

/** A query for an end date field of the licence, by name. */
public class EndDateProperty {
  private final String fieldName;

  public EndDateProperty(String fieldName) { this.fieldName = fieldName; }

  public String fieldName() { return fieldName; }
}
