// Stand-in for the host's API: the PSI manager with its file cache.
package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.file.impl.FileManager;

public final class PsiManagerEx {
  private final FileManager fileManager;

  private PsiManagerEx(Project project) { fileManager = new FileManager(project); }

  public static PsiManagerEx getInstanceEx(Project project) { return new PsiManagerEx(project); }

  public FileManager getFileManager() { return fileManager; }
}
