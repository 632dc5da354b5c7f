// Stand-in for the host's API: the files an analysis covers.
package com.intellij.analysis;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Collection;

public class AnalysisScope {
  public AnalysisScope(Project project, Collection<? extends VirtualFile> files) {}
}
