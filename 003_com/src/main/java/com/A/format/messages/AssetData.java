package com.A.format.messages;

import com.account.license.model.Asset;
import java.util.ArrayList;
import java.util.List;

/** The licence assets a product information dialog collects while it is open. */
public class AssetData {
  private final List<Asset> assets = new ArrayList<>();

  public void add(Asset asset) { assets.add(asset); }

  public List<Asset> getAssets() { return assets; }
}
