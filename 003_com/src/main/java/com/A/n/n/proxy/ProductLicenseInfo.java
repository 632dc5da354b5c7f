package com.A.n.n.proxy;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import java.util.Date;

/** A licence of one product; excluded when it is not for the product asked for. */
public class ProductLicenseInfo extends LicenseInfo {
  private final String productCode;

  public ProductLicenseInfo(String id, String displayName, String productCode, Date startDate, Date endDate,
      EncodedAsset asset, License license) {
    super(id, displayName, asset, license);
    this.productCode = productCode;
  }

  @Override
  public boolean isExcluded() {
    License license = getLicense();
    return license != null && license.getProductCode() != null && !license.getProductCode().equals(productCode);
  }
}
