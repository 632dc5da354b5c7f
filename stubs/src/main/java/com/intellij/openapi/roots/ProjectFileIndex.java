// Stand-in for the host's API: which module of a project holds a file: the first whose content roots hold it.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class ProjectFileIndex {
  private final Project project;

  private ProjectFileIndex(Project project) { this.project = project; }

  public static ProjectFileIndex getInstance(Project project) { return new ProjectFileIndex(project); }

  public Module getModuleForFile(VirtualFile file, boolean honorExclusion) {
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
        if (file.toNioPath().startsWith(root.toNioPath())) return module;
      }
    }
    return null;
  }
}
