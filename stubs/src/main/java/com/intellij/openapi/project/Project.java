// Stand-in for the absent IDE host: an open project: a name and a base directory.
package com.intellij.openapi.project;

public interface Project {
  String getName();

  String getBasePath();

  default String getProjectFilePath() { return getBasePath() == null ? null : getBasePath() + "/.idea/misc.xml"; }
}
