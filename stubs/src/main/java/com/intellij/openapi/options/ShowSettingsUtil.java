// Stand-in for the absent IDE host: opens the Settings dialog at a page; no window here: the page is not shown.
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;

public class ShowSettingsUtil {
  private static final ShowSettingsUtil INSTANCE = new ShowSettingsUtil();

  public static ShowSettingsUtil getInstance() { return INSTANCE; }

  public <T extends Configurable> void showSettingsDialog(Project project, Class<T> configurableClass) {
    System.out.println("[settings] " + configurableClass.getSimpleName() + " requested");
  }
}
