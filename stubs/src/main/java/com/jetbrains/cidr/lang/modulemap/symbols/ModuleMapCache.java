// Stand-in for the host's API: the module maps of a project (none are built here).
package com.jetbrains.cidr.lang.modulemap.symbols;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

public class ModuleMapCache {
  private static final ModuleMapCache INSTANCE = new ModuleMapCache();

  public static ModuleMapCache getInstance(Project project) { return INSTANCE; }

  public static void disableModuleCacheBuilding(Disposable parent) {}

  public static void setShouldReloadCache(Boolean reload) {}

  public void reset() {}
}
