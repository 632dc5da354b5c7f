package com.account.client.plugins;

/** A product or paid plugin shown in the licence dialog, known by its product code. */
public class ProjectContext {
  private final String productCode;

  public ProjectContext(String productCode) { this.productCode = productCode; }

  public String getProductCode() { return productCode; }
}
