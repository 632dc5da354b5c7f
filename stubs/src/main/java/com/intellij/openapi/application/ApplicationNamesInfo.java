// Stand-in for the absent IDE host: the running product's names (here the launcher's).
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() { return INSTANCE; }

  public String getProductName() { return "Host"; }

  public String getFullProductName() { return getProductName(); }

  public String getLowercaseProductName() { return getProductName().toLowerCase(java.util.Locale.ROOT); }
}
