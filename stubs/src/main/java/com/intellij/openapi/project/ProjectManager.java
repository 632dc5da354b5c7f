// Stand-in for the absent IDE host: the open projects and the default project.
package com.intellij.openapi.project;

import java.util.ArrayList;
import java.util.List;

public class ProjectManager {
  public static final com.intellij.util.messages.Topic<ProjectManagerListener> TOPIC =
    com.intellij.util.messages.Topic.create("Project open and close events", ProjectManagerListener.class);
  private static final ProjectManager INSTANCE = new ProjectManager();
  private final List<Project> openProjects = new ArrayList<>();
  private final Project defaultProject = new Project() {
    @Override
    public String getName() { return "Default"; }

    @Override
    public String getBasePath() { return null; }
  };

  public static ProjectManager getInstance() { return INSTANCE; }

  public Project[] getOpenProjects() { return openProjects.toArray(new Project[0]); }

  public Project getDefaultProject() { return defaultProject; }

  public void openProject(Project project) { openProjects.add(project); }

  /** Closes an open project; false when it was not open. */
  public boolean closeAndDispose(Project project) { return openProjects.remove(project); }
}
