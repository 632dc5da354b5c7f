// Stand-in for the host's API: the running product's info.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

public abstract class ApplicationInfo {
  public static ApplicationInfo getInstance() { return ApplicationInfoImpl.getShadowInstance(); }
}
