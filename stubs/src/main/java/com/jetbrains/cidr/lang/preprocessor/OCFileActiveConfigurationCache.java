// Stand-in for the host's API: the resolve configuration the user picked for each file.
package com.jetbrains.cidr.lang.preprocessor;

import com.intellij.psi.PsiFile;
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OCFileActiveConfigurationCache {
  private static final Map<String, OCResolveConfiguration> SELECTED = new ConcurrentHashMap<>();

  public static void setUserSelectedConfiguration(PsiFile file, OCResolveConfiguration configuration) {
    if (file.getVirtualFile() == null) return;
    if (configuration == null) SELECTED.remove(file.getVirtualFile().getPath());
    else SELECTED.put(file.getVirtualFile().getPath(), configuration);
  }

  public static OCResolveConfiguration getUserSelectedConfiguration(PsiFile file) {
    return file.getVirtualFile() == null ? null : SELECTED.get(file.getVirtualFile().getPath());
  }
}
