// Stand-in for the host's API: the application's info (name and version of the running product).
package com.intellij.openapi.application.impl;

public class ApplicationInfoImpl extends com.intellij.openapi.application.ex.ApplicationInfoEx {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() { return SHADOW; }

  /** Whether the running product is an early-access build (set by the launcher's property; not by default). */
  public boolean isEAP() { return Boolean.getBoolean("idea.is.eap"); }
  /** The product's build time: {@code idea.build.time} (ISO date-time) if set, else now. */
  public java.time.ZonedDateTime getBuildTime() {
    String time = System.getProperty("idea.build.time");
    return time != null ? java.time.ZonedDateTime.parse(time) : java.time.ZonedDateTime.now();
  }

  public String getVersionName() { return System.getProperty("idea.version.name", "IDE"); }

  public String getFullApplicationName() { return System.getProperty("idea.full.name", getVersionName()); }
}
