// Stand-in for the host's API: the data context tests see: the project.
package com.intellij.testFramework;

import com.intellij.openapi.project.Project;

public class TestDataProvider {
  private final Project project;

  public TestDataProvider(Project project) { this.project = project; }

  public Object getData(String dataId) { return "project".equals(dataId) ? project : null; }
}
