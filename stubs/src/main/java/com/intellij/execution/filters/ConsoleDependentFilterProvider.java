// Stand-in for the absent IDE host: gives the filters a console's output goes through.
package com.intellij.execution.filters;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public abstract class ConsoleDependentFilterProvider {
  public abstract Filter[] getDefaultFilters(ConsoleView consoleView, Project project, GlobalSearchScope scope);
}
