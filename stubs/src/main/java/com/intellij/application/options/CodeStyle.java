// Stand-in for the absent IDE host: where code-style settings live: the default scheme and each project's own scheme.
package com.intellij.application.options;

import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import java.util.HashMap;
import java.util.Map;

public final class CodeStyle {
  private static CodeStyleSettings defaultSettings = new CodeStyleSettings();
  private static final Map<Project, CodeStyleSettings> projectSettings = new HashMap<>();

  public static synchronized boolean usesOwnSettings(Project project) { return projectSettings.containsKey(project); }

  public static synchronized void setMainProjectCodeStyle(Project project, CodeStyleSettings settings) {
    if (settings == null) projectSettings.remove(project);
    else projectSettings.put(project, settings);
  }

  public static synchronized CodeStyleSettings getProjectOrDefaultSettings(Project project) {
    CodeStyleSettings own = project == null ? null : projectSettings.get(project);
    return own != null ? own : defaultSettings;
  }

  private static final Map<Project, CodeStyleSettings> temporarySettings = new HashMap<>();

  /** The settings in force in a project: temporary ones a test set, else the project's or the default. */
  public static synchronized CodeStyleSettings getSettings(Project project) {
    CodeStyleSettings temporary = temporarySettings.get(project);
    return temporary != null ? temporary : getProjectOrDefaultSettings(project);
  }

  public static synchronized void setTemporarySettings(Project project, CodeStyleSettings settings) { temporarySettings.put(project, settings); }

  public static synchronized void dropTemporarySettings(Project project) { temporarySettings.remove(project); }

  public static CodeStyleSettings createTestSettings() { return new CodeStyleSettings(); }
}
