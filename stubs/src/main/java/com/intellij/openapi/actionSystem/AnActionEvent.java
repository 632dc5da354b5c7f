// Stand-in for the absent IDE host: an action event carrying a project, a data context and a presentation.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {
  private final Project project;
  private final DataContext dataContext;
  private final Presentation presentation = new Presentation();

  public AnActionEvent(Project project, DataContext dataContext) {
    this.project = project;
    this.dataContext = dataContext;
  }

  public Project getProject() { return project; }

  public DataContext getDataContext() { return dataContext; }

  public Presentation getPresentation() { return presentation; }
}
