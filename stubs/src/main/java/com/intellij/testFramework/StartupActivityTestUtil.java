// Stand-in for the host's API: waits for a project's startup activities; none run here on their own.
package com.intellij.testFramework;

import com.intellij.openapi.project.Project;

public final class StartupActivityTestUtil {
  public static void waitForProjectActivitiesToComplete(Project project) {}
}
