// Stand-in for the absent IDE host: a new-project generator that fills a project's directory.
package com.intellij.platform;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface DirectoryProjectGenerator<T> {
  String getName();

  void generateProject(Project project, VirtualFile baseDir, T settings, Module module);
}
