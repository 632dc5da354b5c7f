// Stand-in for the absent IDE host: test-platform helpers.
package com.intellij.testFramework;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

public final class PlatformTestUtil {
  public static void forceCloseProjectWithoutSaving(Project project) { ProjectManager.getInstance().closeAndDispose(project); }
}
