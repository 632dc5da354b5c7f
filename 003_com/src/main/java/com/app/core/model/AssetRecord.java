package com.app.core.model;

import com.app.api.license.Asset;

/** A licence record of the account: the asset it grants. */
public class AssetRecord {
  private final Asset asset;

  public AssetRecord(Asset asset) { this.asset = asset; }

  public Asset getAsset() { return asset; }
}
