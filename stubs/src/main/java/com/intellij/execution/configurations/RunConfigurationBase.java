// Stand-in for the absent IDE host: the base of run configurations whose run state is of type T.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public abstract class RunConfigurationBase<T> extends RunConfiguration {
  protected RunConfigurationBase(Project project, ConfigurationFactory factory, String name) { super(project, factory, name); }
}
