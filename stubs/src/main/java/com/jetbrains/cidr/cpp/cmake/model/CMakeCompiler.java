// Stand-in for the absent IDE host: a compiler CMake found for a language (its path and kind).
package com.jetbrains.cidr.cpp.cmake.model;

import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerKind;
import java.io.File;

public class CMakeCompiler {
  private final File myPath;
  private final OCCompilerKind myKind;

  public CMakeCompiler(File path, OCCompilerKind kind) {
    myPath = path;
    myKind = kind;
  }

  public File getPath() { return myPath; }

  public OCCompilerKind getCompilerKind() { return myKind; }
}
