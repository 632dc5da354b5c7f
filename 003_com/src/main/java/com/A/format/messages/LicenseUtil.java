package com.A.format.messages;

import com.account.client.plugins.ProjectContext;

/** Facts about entries of the licence list. */
public final class LicenseUtil {
  private LicenseUtil() {}

  /** The entry standing for the licence currently in use. */
  public static final ProjectContext CURRENT_LICENSE = new ProjectContext(null);

  /** Whether the entry is licensed by default (the current-licence entry), needing no licence of its own. */
  public static boolean isDefaultLicense(ProjectContext value) { return value == CURRENT_LICENSE; }

  /** The application's startup check, as 004's startup checks answer it. */
  public static boolean isStartupCompleted() { return com.intellij.ide.dialog.StartupChecks.isStartupCompleted(0L); }
}
