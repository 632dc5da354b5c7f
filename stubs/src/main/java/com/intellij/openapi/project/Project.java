// Stand-in for the absent IDE host: an open project: a name and a base directory.
package com.intellij.openapi.project;

public interface Project {
  String getName();

  String getBasePath();

  /** A condition that turns true once the project is closed; a project here stays open. */
  default com.intellij.openapi.util.Condition<?> getDisposed() { return o -> false; }

  default String getProjectFilePath() { return getBasePath() == null ? null : getBasePath() + "/.idea/misc.xml"; }
}
