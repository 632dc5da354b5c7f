// Stand-in for the absent IDE host: the language of a file: CMake for CMakeLists.txt and *.cmake, none for others.
package com.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cmake.CMakeLanguage;

public final class LanguageUtil {
  private LanguageUtil() {}

  public static Language getLanguageForPsi(Project project, VirtualFile file) {
    if (file == null) return null;
    String name = file.getName();
    return name.equals("CMakeLists.txt") || name.endsWith(".cmake") ? CMakeLanguage.INSTANCE : null;
  }
}
