// Stand-in for the absent IDE host: an extension contributing console filters to every console of a project.
package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;

public interface ConsoleFilterProvider {
  Filter[] getDefaultFilters(Project project);
}
