package com.A.format.messages;

/** Where the licence dialogs send the user: a product's page and the purchase page (for a product, or the IDE's); none without a base address. */
public class LicenseProvider {
  private final String defaultProductUrl;
  private final String defaultAlternateUrl;

  public LicenseProvider(String defaultProductUrl, String defaultAlternateUrl) {
    this.defaultProductUrl = defaultProductUrl;
    this.defaultAlternateUrl = defaultAlternateUrl;
  }

  public String getProductUrl(String productCode) { return defaultProductUrl == null ? null : defaultProductUrl + "?code=" + productCode; }

  public String getDefaultProductUrl() { return defaultProductUrl; }

  public String getAlternateUrl(String productCode) { return defaultAlternateUrl == null ? null : defaultAlternateUrl + "?code=" + productCode; }

  public String getDefaultAlternateUrl() { return defaultAlternateUrl; }
}
