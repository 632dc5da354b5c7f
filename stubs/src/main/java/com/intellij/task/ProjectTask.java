// Stand-in for the host's API: a build task of a project.
package com.intellij.task;

public interface ProjectTask {
  String getPresentableName();
}
