// Stand-in for the absent IDE host: holds the one application.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static final Application APPLICATION = new Application();

  public static Application getApplication() { return APPLICATION; }
}
