// Stand-in for the host's API: a directory (of the project) as PSI.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiDirectory implements PsiElement {
  private final Project project;
  private final VirtualFile file;

  public PsiDirectory(Project project, VirtualFile file) {
    this.project = project;
    this.file = file;
  }

  public PsiDirectory(VirtualFile file) { this(null, file); }

  public Project getProject() { return project; }

  public VirtualFile getVirtualFile() { return file; }

  public String getName() { return file.getName(); }
}
