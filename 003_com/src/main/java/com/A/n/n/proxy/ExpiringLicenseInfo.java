package com.A.n.n.proxy;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/** A licence granted until a day. */
public class ExpiringLicenseInfo extends LicenseInfo {
  public ExpiringLicenseInfo(String id, String displayName, EncodedAsset asset, License license) {
    super(id, displayName, asset, license);
  }
}
