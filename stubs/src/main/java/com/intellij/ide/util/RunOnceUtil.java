// Stand-in for the absent IDE host: runs an activity once per application or per project (remembered while running).
package com.intellij.ide.util;

import com.intellij.openapi.project.Project;
import java.util.HashSet;
import java.util.Set;

public final class RunOnceUtil {
  private static final Set<String> done = new HashSet<>();

  public static synchronized boolean runOnceForApp(String id, Runnable activity) {
    if (!done.add("app:" + id)) return false;
    activity.run();
    return true;
  }

  public static synchronized boolean runOnceForProject(Project project, String id, Runnable activity) {
    if (!done.add("project:" + project.getBasePath() + ":" + id)) return false;
    activity.run();
    return true;
  }
}
