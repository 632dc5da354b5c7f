// Stand-in for the host's API: a directory of the project as PSI.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiDirectory implements PsiElement {
  private final Project project;
  private final VirtualFile virtualFile;

  public PsiDirectory(Project project, VirtualFile virtualFile) {
    this.project = project;
    this.virtualFile = virtualFile;
  }

  public Project getProject() { return project; }

  public VirtualFile getVirtualFile() { return virtualFile; }

  public String getName() { return virtualFile.getName(); }
}
