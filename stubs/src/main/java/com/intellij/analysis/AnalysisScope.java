// Stand-in for the host's API: the files an analysis covers.
package com.intellij.analysis;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AnalysisScope {
  private final Project project;
  private final List<VirtualFile> files;

  public AnalysisScope(Project project, Collection<? extends VirtualFile> files) {
    this.project = project;
    this.files = new ArrayList<>(files);
  }

  public Project getProject() { return project; }

  public List<VirtualFile> getFiles() { return files; }
}
