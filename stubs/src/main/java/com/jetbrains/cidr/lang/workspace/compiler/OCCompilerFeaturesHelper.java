// Stand-in for the host's API: a file's compiler features through its resolve configuration (the language standard: the latest C++ one, none being resolved here).
package com.jetbrains.cidr.lang.workspace.compiler;

import com.intellij.psi.PsiFile;
import com.jetbrains.cidr.lang.OCLanguageStandard;
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration;

public final class OCCompilerFeaturesHelper {
  @SuppressWarnings("unchecked")
  public static <T> T getFeatureForFile(PsiFile file, OCResolveConfiguration configuration, OCCompilerFeatures.Type<T> type) {
    return null;
  }
}
