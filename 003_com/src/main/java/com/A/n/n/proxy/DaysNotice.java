package com.A.n.n.proxy;

/** A notice of the days left on a product's licence. */
public class DaysNotice extends Notice {
  public final ExpiryQuery query;
  public final int days;

  public DaysNotice(ExpiryQuery query, int days) {
    this.query = query;
    this.days = days;
  }
}
