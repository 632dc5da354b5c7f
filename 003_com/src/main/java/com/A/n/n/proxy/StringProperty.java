package com.A.n.n.proxy;

/** A query for a flag of the licence, by key. */
public class StringProperty {
  private final String key;

  public StringProperty(String key) { this.key = key; }

  public String key() { return key; }
}
