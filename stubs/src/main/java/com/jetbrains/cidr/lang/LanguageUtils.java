// Stand-in for the absent IDE host: which file types the C/C++ support handles.
package com.jetbrains.cidr.lang;

import com.intellij.openapi.fileTypes.FileType;
import com.jetbrains.rider.cpp.fileType.CppHeaderFileType;
import com.jetbrains.rider.cpp.fileType.CppSourceFileType;

public class LanguageUtils {
  private static final LanguageUtils INSTANCE = new LanguageUtils();

  public static LanguageUtils getInstance() { return INSTANCE; }

  public boolean isSupportedFileType(FileType type) {
    return type == CppSourceFileType.INSTANCE || type == CppHeaderFileType.INSTANCE;
  }

  /** The language whose code-style settings C/C++ uses. */
  public com.intellij.lang.Language getConfigLanguage() { return OCLanguage.getInstance(); }

  /** The language of a C/C++ file's main view. */
  public com.intellij.lang.Language getSlowLanguage() { return OCLanguage.getInstance(); }
}
