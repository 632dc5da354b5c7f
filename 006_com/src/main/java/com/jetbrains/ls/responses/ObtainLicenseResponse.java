package com.jetbrains.ls.responses;

public class ObtainLicenseResponse extends AbstractResponse {
  private java.util.List<EncodedAsset> assets = java.util.List.of();

  /** The licence assets the server granted (none by default). */
  public java.util.List<EncodedAsset> getAssets() { return assets; }

  public void setAssets(java.util.List<EncodedAsset> assets) { this.assets = assets; }
}
