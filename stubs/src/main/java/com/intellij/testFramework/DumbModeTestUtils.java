// Stand-in for the host's API: puts a project into indexing ("dumb") mode for a test (indexes are always ready here).
package com.intellij.testFramework;

import com.intellij.openapi.project.Project;

public final class DumbModeTestUtils {
  /** Ends the dumb mode it was returned for. */
  public static final class EternalTaskShutdownToken {
  }

  public static EternalTaskShutdownToken startEternalDumbModeTask(Project project) { return new EternalTaskShutdownToken(); }

  public static void endEternalDumbModeTaskAndWaitForSmartMode(Project project, EternalTaskShutdownToken token) {}
}
