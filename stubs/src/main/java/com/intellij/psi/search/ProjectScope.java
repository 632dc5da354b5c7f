// Stand-in for the host's API: the search scopes of a project: its content (the modules' content roots) and libraries (none here).
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.vfs.VirtualFile;

public final class ProjectScope {
  public static GlobalSearchScope getAllScope(Project project) { return content(project); }

  public static GlobalSearchScope getProjectScope(Project project) { return content(project); }

  public static GlobalSearchScope getContentScope(Project project) { return content(project); }

  public static GlobalSearchScope getLibrariesScope(Project project) {
    return new GlobalSearchScope() {
      @Override
      public boolean contains(VirtualFile file) { return false; }
    };
  }

  private static GlobalSearchScope content(Project project) {
    return new GlobalSearchScope() {
      @Override
      public boolean contains(VirtualFile file) { return ProjectFileIndex.getInstance(project).getModuleForFile(file, true) != null; }
    };
  }
}
