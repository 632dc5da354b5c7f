// Stand-in for the absent IDE host: an action event carrying a data context and the action's presentation.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {
  public static final DataKey<Project> PROJECT = DataKey.create("project");

  private final DataContext dataContext;
  private final Presentation presentation;

  public AnActionEvent(DataContext dataContext, Presentation presentation) {
    this.dataContext = dataContext;
    this.presentation = presentation;
  }

  public static AnActionEvent createEvent(AnAction action, DataContext dataContext) {
    Presentation presentation = new Presentation();
    presentation.setText(action.getTemplatePresentation().getText());
    return new AnActionEvent(dataContext, presentation);
  }

  public static AnActionEvent createFromDataContext(String place, Presentation presentation, DataContext dataContext) {
    return new AnActionEvent(dataContext, presentation == null ? new Presentation() : presentation);
  }

  private java.awt.event.InputEvent inputEvent;

  public static AnActionEvent createFromAnAction(AnAction action, java.awt.event.InputEvent event, String place, DataContext dataContext) {
    AnActionEvent e = createEvent(action, dataContext);
    e.inputEvent = event;
    return e;
  }

  public java.awt.event.InputEvent getInputEvent() { return inputEvent; }

  public static AnActionEvent createEvent(DataContext dataContext, Presentation presentation, String place, ActionUiKind uiKind,
                                          java.awt.event.InputEvent event) {
    AnActionEvent e = new AnActionEvent(dataContext, presentation == null ? new Presentation() : presentation);
    e.inputEvent = event;
    return e;
  }

  public ActionManager getActionManager() { return ActionManager.getInstance(); }

  public DataContext getDataContext() { return dataContext; }

  public Presentation getPresentation() { return presentation; }

  public Project getProject() { return dataContext.getData(PROJECT); }

  public <T> T getData(DataKey<T> key) { return dataContext.getData(key); }
}
