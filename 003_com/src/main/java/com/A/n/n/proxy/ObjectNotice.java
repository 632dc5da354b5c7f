package com.A.n.n.proxy;

/** A notice about a product's licence carrying a value (such as the end of its grace period). */
public class ObjectNotice extends Notice {
  public final ExpiryQuery query;
  public final Object value;

  public ObjectNotice(ExpiryQuery query, Object value) {
    this.query = query;
    this.value = value;
  }
}
