// Stand-in for the absent IDE host: finds the parsed file of a virtual file: CMake files (CMakeLists.txt, *.cmake) are
// parsed by the CMake language stand-in, a C/C++ file (its type a C/C++ source or header type) is a CppFile, others are
// plain text files.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cmake.psi.CMakeFile;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class PsiManager {
  private final Project project;

  public PsiManager(Project project) { this.project = project; }

  public static PsiManager getInstance(Project project) { return project.getService(PsiManager.class); }

  public Project getProject() { return project; }

  public PsiFile findFile(VirtualFile file) {
    if (file == null || !file.isValid() || file.isDirectory()) return null;
    String text;
    try {
      text = Files.readString(file.toNioPath(), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      return null;
    }
    String name = file.getName();
    if (name.equals("CMakeLists.txt") || name.endsWith(".cmake")) return new CMakeFile(file, text);
    if (com.jetbrains.cidr.lang.LanguageUtils.getInstance().isSupportedFileType(file.getFileType())) {
      return new com.jetbrains.rider.cpp.fileType.psi.CppFile(project, file, text);
    }
    return new PsiFile(project, file, text);
  }
}
