package com.app.format.messages.render.components.license;

import com.A.format.messages.DialogModel;
import com.account.client.plugins.LookupResult;
import com.account.client.plugins.ProjectContext;
import com.account.license.model.Asset;

/** A product's licensed feature: present while the product's licence is valid. */
public final class ProductFeature {
  private final ProjectContext product;
  private final Asset license;

  private ProductFeature(ProjectContext product, Asset license) {
    this.product = product;
    this.license = license;
  }

  public ProjectContext getProduct() { return product; }

  public Asset getLicense() { return license; }

  /** The product's feature, or null when the model found no valid licence for it. */
  public static ProductFeature resolve(ProjectContext product, long key, DialogModel model) {
    LookupResult result = model.lookup(product);
    Asset license = result == null ? null : result.getAsset();
    return license != null && license.isValid() ? new ProductFeature(product, license) : null;
  }
}
