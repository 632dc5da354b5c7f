// Stand-in for the host's API: a project with its internal flags.
package com.intellij.openapi.project.ex;

import com.intellij.openapi.project.Project;

public interface ProjectEx extends Project {
  default boolean isLight() { return false; }
}
