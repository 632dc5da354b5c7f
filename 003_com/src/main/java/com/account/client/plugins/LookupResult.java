package com.account.client.plugins;

import com.account.license.model.Asset;

/** What a licence look-up for one product found: its licence, or none. */
public class LookupResult {
  private final Asset license;

  public LookupResult(Asset license) { this.license = license; }

  public Asset getLicense() { return license; }

  public Asset getAsset() { return license; }
}
