package com.product.common.assets;

/** A licence asset of the product (a trial one here): its product code and licence key. */
public class Asset {
  private final String productCode;
  private final String licenseKey;

  public Asset(String productCode, String licenseKey) {
    this.productCode = productCode;
    this.licenseKey = licenseKey;
  }

  public String getProductCode() { return productCode; }

  public String getLicenseKey() { return licenseKey; }
}
