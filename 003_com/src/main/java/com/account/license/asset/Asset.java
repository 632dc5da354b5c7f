package com.account.license.asset;

/** A licence asset of the account. */
public class Asset extends com.account.license.model.Asset {
  /** An asset whose terms its own properties hold (no end date of its own). */
  public Asset() { super(null, false); }
}
