// Stand-in for the host's API: an extension giving the C/C++ new-file action the handler of a project model.
package com.jetbrains.cidr.lang.actions.newFile;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;

public abstract class OCNewFileProjectModelHandlerProvider {
  public abstract OCNewFileProjectModelHandler createHandler();

  public abstract boolean isAvailable(DataContext dataContext);

  public abstract boolean isApplicable(Project project);
}
