package com.A.n.n.proxy;

import java.util.Date;

/** A query for the expiry notice of a product's licence, as of a reference date; a silent one wants no notice. */
public class ExpiryQuery {
  private final String productCode;
  private final String productName;
  private final Date referenceDate;
  private final boolean silent;

  public ExpiryQuery(String productCode, String productName, Date referenceDate, boolean silent) {
    this.productCode = productCode;
    this.productName = productName;
    this.referenceDate = referenceDate;
    this.silent = silent;
  }

  public String productCode() { return productCode; }

  public String productName() { return productName; }

  public Date referenceDate() { return referenceDate; }

  public boolean isSilent() { return silent; }
}
