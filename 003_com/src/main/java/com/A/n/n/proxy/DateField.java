package com.A.n.n.proxy;

/** A query for a date field of the licence, by name. */
public class DateField {
  private final String fieldName;

  public DateField(String fieldName) { this.fieldName = fieldName; }

  public String fieldName() { return fieldName; }
}
