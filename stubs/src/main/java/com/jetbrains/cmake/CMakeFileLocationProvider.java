// Stand-in for the host's API: the CMake language plug-in's extension telling where a CMake file's sources and project lie.
package com.jetbrains.cmake;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface CMakeFileLocationProvider {
  VirtualFile getSourceDirectoryFor(Project project, VirtualFile cmakeFile);

  VirtualFile getProjectBaseDir(Project project);
}
