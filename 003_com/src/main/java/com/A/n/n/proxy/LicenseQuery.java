package com.A.n.n.proxy;

/** A query whether a product's licence grants the flag under the key. */
public class LicenseQuery extends StringProperty {
  private final String product;

  public LicenseQuery(String product, String key) {
    super(key);
    this.product = product;
  }

  public String product() { return product; }
}
