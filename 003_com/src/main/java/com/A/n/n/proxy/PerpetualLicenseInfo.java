package com.A.n.n.proxy;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/** A licence without an end. */
public class PerpetualLicenseInfo extends LicenseInfo {
  public PerpetualLicenseInfo(String id, String displayName, EncodedAsset asset, License license) {
    super(id, displayName, asset, license);
  }
}
