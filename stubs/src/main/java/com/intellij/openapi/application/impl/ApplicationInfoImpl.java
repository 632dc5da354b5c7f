// Stand-in for the host's API: the application's info (name and version of the running product).
package com.intellij.openapi.application.impl;

public class ApplicationInfoImpl {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() { return SHADOW; }

  /** Whether the running product is an early-access build (set by the launcher's property; not by default). */
  public boolean isEAP() { return Boolean.getBoolean("idea.is.eap"); }

  public String getVersionName() { return System.getProperty("idea.version.name", "IDE"); }

  public String getFullApplicationName() { return System.getProperty("idea.full.name", getVersionName()); }
}
