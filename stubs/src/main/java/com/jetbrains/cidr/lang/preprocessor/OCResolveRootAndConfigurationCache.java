// Stand-in for the host's API: caches each file's resolve root and configuration.
package com.jetbrains.cidr.lang.preprocessor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class OCResolveRootAndConfigurationCache {
  private static final OCResolveRootAndConfigurationCache INSTANCE = new OCResolveRootAndConfigurationCache();

  public static OCResolveRootAndConfigurationCache getInstance(Project project) { return INSTANCE; }

  public void invalidateFor(VirtualFile file) {}
}
