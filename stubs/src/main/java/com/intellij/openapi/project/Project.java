// Stand-in for the absent IDE host: an open project.
package com.intellij.openapi.project;

public interface Project {
  String getName();

  String getBasePath();
}
