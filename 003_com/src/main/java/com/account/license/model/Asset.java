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

  /** The date the licence details show: the day it ends. */
  public Date getDate() { return expirationDate; }

  /** Trials are assets of their own kind; a plain asset is none. */
  public boolean isTrial() { return false; }

  /** A licence that ends (and is not a trial) is a subscription. */
  public boolean isSubscription() { return expirationDate != null && !isTrial(); }

  /** A licence that does not end is perpetual. */
  public boolean isPerpetual() { return expirationDate == null; }

  /** The asset's comment shown under its details; a plain asset has none. */
  public String getComment() { return null; }

  /** A licence is valid while it has not expired. */
  public boolean isValid() { return !expired; }
}
