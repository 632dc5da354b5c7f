// Stand-in for the absent IDE host: the CMake file type (CMakeLists.txt, *.cmake).
package com.jetbrains.cmake;

import com.intellij.openapi.fileTypes.FileType;

public final class CMakeListsFileType implements FileType {
  public static final CMakeListsFileType INSTANCE = new CMakeListsFileType();

  private CMakeListsFileType() { }

  @Override
  public String getName() { return "CMake"; }

  @Override
  public String getDefaultExtension() { return "cmake"; }

  public static boolean isCMakeFileByName(String name) { return name.equals("CMakeLists.txt") || name.endsWith(".cmake"); }
}
