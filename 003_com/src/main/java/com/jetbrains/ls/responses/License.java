package com.jetbrains.ls.responses;

import java.util.Date;

/** The licence an encoded asset holds: its licensee, its product code (for product licences) and its end (none: perpetual). */
public class License {
  private final String licensee;
  private final String productCode;
  private final Date paidUpTo;

  public License(String licensee, String productCode, Date paidUpTo) {
    this.licensee = licensee;
    this.productCode = productCode;
    this.paidUpTo = paidUpTo;
  }

  public String getLicensee() { return licensee; }

  public String getProductCode() { return productCode; }

  public Date getPaidUpTo() { return paidUpTo; }
}
