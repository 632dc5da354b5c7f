// Stand-in for the absent IDE host: tells listeners that code-style settings changed (counts the notices).
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;
import java.util.HashMap;
import java.util.Map;

public class CodeStyleSettingsManager {
  private static final CodeStyleSettingsManager APP = new CodeStyleSettingsManager();
  private static final Map<Project, CodeStyleSettingsManager> PROJECTS = new HashMap<>();
  private int changes;

  public static CodeStyleSettingsManager getInstance() { return APP; }

  public static synchronized CodeStyleSettingsManager getInstance(Project project) {
    return project == null ? APP : PROJECTS.computeIfAbsent(project, p -> new CodeStyleSettingsManager());
  }

  public void fireCodeStyleSettingsChanged() { changes++; }

  public int getChangeCount() { return changes; }
}
