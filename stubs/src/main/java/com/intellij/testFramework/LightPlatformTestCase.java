// Stand-in for the host's API: a test case with a shared light project; no editors are opened here to be released.
package com.intellij.testFramework;

public abstract class LightPlatformTestCase extends UsefulTestCase {
  public static void checkEditorsReleased() {}

  /** Closes the shared light project, if one is open; it keeps no files to delete. */
  public static void closeAndDeleteProject() {}
}
