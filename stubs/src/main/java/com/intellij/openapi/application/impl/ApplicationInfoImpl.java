// Stand-in for the host's API: the application's info (name and version of the running product).
package com.intellij.openapi.application.impl;

public class ApplicationInfoImpl extends com.intellij.openapi.application.ex.ApplicationInfoEx {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() { return SHADOW; }

  public String getVersionName() { return System.getProperty("idea.version.name", "IDE"); }
}
