package com.A.n.n.proxy;

import java.util.Date;

/**
 * A query whether the licence for a product holds for a build: its reference (build) date, its release date, and
 * whether the licence's grace days count after it ended.
 */
public class ValidityQuery {
  private final String productCode;
  private final Date referenceDate;
  private final Date releaseDate;
  private final boolean allowsGracePeriod;

  public ValidityQuery(String productCode, Date referenceDate, Date releaseDate, boolean allowsGracePeriod) {
    this.productCode = productCode;
    this.referenceDate = referenceDate;
    this.releaseDate = releaseDate;
    this.allowsGracePeriod = allowsGracePeriod;
  }

  public String productCode() { return productCode; }

  public Date referenceDate() { return referenceDate; }

  public Date releaseDate() { return releaseDate; }

  public boolean allowsGracePeriod() { return allowsGracePeriod; }
}
