/*
 * Creates CMake run configurations for its configuration type and hides itself from projects while
 * CMake debugging is disabled.
 */
package com.jetbrains.cidr.cpp.execution.debugger;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class CMakeListConfigurationFactory extends ConfigurationFactory {
  protected CMakeListConfigurationFactory(@NotNull ConfigurationType type) {
    super(type);
  }

  @NotNull
  @Override
  public RunConfiguration createTemplateConfiguration(@NotNull Project project) {
    // The template starts with an empty name, and new configurations are made from it.
    return new CMakeListRunConfiguration(project, this, "");
  }

  @Override
  public boolean isApplicable(@NotNull Project project) {
    // Both the superclass check and the debug switch must pass, so turning CMake debugging off
    // removes this factory from the choices.
    return super.isApplicable(project) && CMakeDebugProcess.isEnabled();
  }

  @NotNull
  @Override
  public String getId() {
    return "CMakeListConfigurationFactory";
  }

  @Override
  public boolean isEditableInDumbMode() {
    return true;
  }
}
