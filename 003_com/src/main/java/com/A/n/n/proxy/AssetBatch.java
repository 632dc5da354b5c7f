package com.A.n.n.proxy;

import java.util.List;

/** The licences a licence-server reply granted, with the reply's two time stamps. */
public class AssetBatch {
  private final List<LicenseInfo> licenses;
  private final long firstTimestamp;
  private final long secondTimestamp;

  public AssetBatch(List<LicenseInfo> licenses, long firstTimestamp, long secondTimestamp) {
    this.licenses = licenses;
    this.firstTimestamp = firstTimestamp;
    this.secondTimestamp = secondTimestamp;
  }

  public List<LicenseInfo> getLicenses() { return licenses; }

  public long getFirstTimestamp() { return firstTimestamp; }

  public long getSecondTimestamp() { return secondTimestamp; }
}
