package com.A.n.n.proxy;

import com.product.plugin.licensing.AssetParseException;
import com.product.plugin.licensing.Component2;

/**
 * The account's licences of the product, loaded from the account's licence server. No licence server is reachable
 * from here: a load is refused, so no licence (and no trial) is granted.
 */
public class AssetCache implements Component2 {
  private LicenseInfo current;

  public void load(AssetRef request) throws AssetParseException {
    throw new AssetParseException("the licence server refused the request", "No licence server is available");
  }

  public LicenseInfo getCurrent() { return current; }
}
