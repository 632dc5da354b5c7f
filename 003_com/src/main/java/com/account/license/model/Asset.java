package com.account.license.model;

import java.util.Date;

/** A licensed asset: what a licence grants and until when. */
public class Asset {
  private final Date expirationDate;
  private final boolean expired;

  public Asset(Date expirationDate, boolean expired) {
    this.expirationDate = expirationDate;
    this.expired = expired;
  }

  /** The day the licence ends, or null for one that does not end. */
  public Date getExpirationDate() { return expirationDate; }

  public boolean isExpired() { return expired; }

  /** A licence is valid while it has not expired. */
  public boolean isValid() { return !expired; }
}
