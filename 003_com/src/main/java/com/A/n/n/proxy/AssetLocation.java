package com.A.n.n.proxy;

import com.account.license.model.Asset;

import java.util.Date;

/** An asset known only by where it is served from (a licence server), not by its own terms. */
public class AssetLocation extends Asset {
  public AssetLocation(Date expirationDate, boolean expired) { super(expirationDate, expired); }
}
