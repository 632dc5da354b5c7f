// Stand-in for the absent IDE host: makes in-memory files from text (a CMake file's as a CMakeFile).
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;
import com.jetbrains.cmake.CMakeListsFileType;
import com.jetbrains.cmake.psi.CMakeFile;

public final class PsiFileFactory {
  private final Project project;

  private PsiFileFactory(Project project) { this.project = project; }

  public static PsiFileFactory getInstance(Project project) { return new PsiFileFactory(project); }

  public PsiFile createFileFromText(String name, FileType fileType, CharSequence text, long modificationStamp,
                                    boolean eventSystemEnabled, boolean markAsCopy) {
    LightVirtualFile file = new LightVirtualFile(name, fileType, text);
    if (fileType == CMakeListsFileType.INSTANCE) return new CMakeFile(name, text.toString(), file, project);
    return new PsiFile(project, file, text.toString());
  }
}
