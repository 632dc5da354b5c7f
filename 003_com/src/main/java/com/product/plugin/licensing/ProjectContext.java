package com.product.plugin.licensing;

/** The product a licence dialog is for, with its licence key and whether its licence is active. */
public class ProjectContext extends com.account.client.plugins.ProjectContext {
  private final String licenseKey;
  private final boolean active;

  public ProjectContext(String productCode, String licenseKey, boolean active) {
    super(productCode);
    this.licenseKey = licenseKey;
    this.active = active;
  }

  public String getLicenseKey() { return licenseKey; }

  public boolean isActive() { return active; }
}
