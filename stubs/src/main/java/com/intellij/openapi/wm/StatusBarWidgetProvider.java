// Stand-in for the host's API: provides a status bar widget (extension point; none registered here).
package com.intellij.openapi.wm;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

public interface StatusBarWidgetProvider {
  ExtensionPointName<StatusBarWidgetProvider> EP_NAME = ExtensionPointName.create("com.intellij.statusBarComponent");

  StatusBarWidget getWidget(Project project);

  default String getAnchor() { return ""; }
}
