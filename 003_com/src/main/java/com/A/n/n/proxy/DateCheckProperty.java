package com.A.n.n.proxy;

import java.util.Date;

/** A query whether a date field of the licence, by name, is no earlier than a reference date. */
public class DateCheckProperty {
  private final String fieldName;
  private final Date referenceDate;

  public DateCheckProperty(String fieldName, Date referenceDate) {
    this.fieldName = fieldName;
    this.referenceDate = referenceDate;
  }

  public String fieldName() { return fieldName; }

  public Date referenceDate() { return referenceDate; }
}
