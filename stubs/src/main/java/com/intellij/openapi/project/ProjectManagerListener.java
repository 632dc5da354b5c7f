// Stand-in for the host's API: hears of projects opened and closed.
package com.intellij.openapi.project;

public interface ProjectManagerListener {
  default void projectOpened(Project project) {}

  default void projectClosed(Project project) {}
}
