// Stand-in for the absent IDE host: the problems tool window; here selecting its tab only records the project it was asked for.
package com.intellij.analysis.problemsView.toolWindow;

import com.intellij.openapi.project.Project;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProblemsViewToolWindowUtils {
  private static final List<Project> SELECTED = new CopyOnWriteArrayList<>();

  private ProblemsViewToolWindowUtils() {}

  public static void selectProjectErrorsTab(Project project) { SELECTED.add(project); }

  public static List<Project> getSelectedFor() { return SELECTED; }
}
