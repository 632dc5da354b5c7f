// Stand-in for the host's API: holds the application with its extended API.
package com.intellij.openapi.application.ex;

public final class ApplicationManagerEx {
  private static final ApplicationEx APPLICATION = new ApplicationEx();

  public static ApplicationEx getApplicationEx() { return APPLICATION; }

  public static void setInStressTest(boolean value) {}

}
