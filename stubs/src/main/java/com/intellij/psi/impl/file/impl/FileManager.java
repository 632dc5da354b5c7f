// Stand-in for the host's API: the PSI files cached for a project (none kept here: each lookup parses anew).
package com.intellij.psi.impl.file.impl;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import java.util.List;

public class FileManager {
  public FileManager(Project project) {}

  public List<PsiFile> getAllCachedFiles() { return List.of(); }
}
