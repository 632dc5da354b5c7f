package com.app.api.license;

/** A licence asset a licence handler resolves for its product: its product code and whether it is still valid. */
public class Asset {
  private final String productCode;
  private final boolean valid;

  public Asset(String productCode, boolean valid) {
    this.productCode = productCode;
    this.valid = valid;
  }

  public String getProductCode() { return productCode; }

  public boolean isValid() { return valid; }
}
