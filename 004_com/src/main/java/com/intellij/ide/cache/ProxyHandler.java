package com.intellij.ide.cache;

import com.intellij.ide.licensing.BuildInfoProvider;
import com.intellij.ide.licensing.ModelContext;

/** The licence status source of a check: the product's model, the product code and its encoded product id (read through member ids). */
final class ProxyHandler implements BuildInfoProvider {
  private final ModelContext modelContext;
  private final String productCode;
  private final int productId;

  ProxyHandler(ModelContext modelContext, long key, String productCode, int productId) {
    this.modelContext = modelContext;
    this.productCode = productCode;
    this.productId = productId;
  }
}
