// Stand-in for the host's API: the resolve configuration the user picked for each file (no one reads it here).
package com.jetbrains.cidr.lang.preprocessor;

import com.intellij.psi.PsiFile;
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration;

public final class OCFileActiveConfigurationCache {
  public static void setUserSelectedConfiguration(PsiFile file, OCResolveConfiguration configuration) {}
}
