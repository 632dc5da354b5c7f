package com.A.n.n.proxy;

import com.dalvarel.account.asset.Asset;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/** A licence of the account as the licence list offers it for activation (the asset under the name the list reads it by). */
public class LicenseInfo extends Asset {
  private final String id;
  private final String displayName;
  private final EncodedAsset asset;
  private final License license;

  public LicenseInfo() { this(null, null, null, null); }

  public LicenseInfo(String id, String displayName, EncodedAsset asset, License license) {
    this.id = id;
    this.displayName = displayName;
    this.asset = asset;
    this.license = license;
  }

  public String getId() { return id; }

  public String getDisplayName() { return displayName; }

  public EncodedAsset getAsset() { return asset; }

  public License getLicense() { return license; }

  /** Whether the licence list leaves this licence out (none is left out by default). */
  public boolean isExcluded() { return false; }
}
