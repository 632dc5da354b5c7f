// Stand-in for the absent IDE host: the CMake run configuration types' common base (their build helper, factory and editor).
package com.jetbrains.cidr.cpp.execution;

import com.intellij.openapi.project.Project;

public abstract class CMakeRunConfigurationType extends com.intellij.execution.configurations.ConfigurationTypeBase {
  protected CMakeRunConfigurationType(String id, String displayName, String description,
                                      com.intellij.openapi.util.NotNullLazyValue<javax.swing.Icon> icon) {
    super(id, displayName, description, icon);
  }

  public static CMakeBuildConfigurationHelper getHelper(Project project) { return new CMakeBuildConfigurationHelper(project); }

  public abstract com.intellij.execution.configurations.ConfigurationFactory getFactory();

  /** The editor of the type's configurations; it is the host's settings UI. */
  public com.intellij.openapi.options.SettingsEditor<?> createEditor(Project project) {
    throw new UnsupportedOperationException("The configuration editor is the host's UI");
  }
}
