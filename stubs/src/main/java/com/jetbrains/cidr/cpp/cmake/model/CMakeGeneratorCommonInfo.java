// Stand-in for the absent IDE host: what a CMake generation collects across targets: the files CMake's
// configuration depends on and the header/resource files of the targets.
package com.jetbrains.cidr.cpp.cmake.model;

import java.io.File;
import java.util.Collection;
import java.util.Set;

public abstract class CMakeGeneratorCommonInfo {
  public abstract Set<File> getCmakeDependencyFiles();

  public abstract Set<File> getHeaderAndResourceFiles();

  public abstract void addDependencyFile(File file);

  public abstract void adjustDependencyByResources();

  public abstract void removeResources(Collection<? extends File> sources);

  public abstract void addSourceFile(File headerOrResource);

  /** Frees what the collection keeps once generation is done. */
  public void compact() { }
}
