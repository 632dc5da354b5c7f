// Stand-in for the absent IDE host: sets the highlighting level of a file (kept as user data).
package com.intellij.codeInsight.daemon.impl.analysis;

import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;

public final class HighlightLevelUtil {
  public static final Key<FileHighlightingSetting> LEVEL = Key.create("highlighting level");

  public static void forceRootHighlighting(PsiFile file, FileHighlightingSetting level) { file.putUserData(LEVEL, level); }
}
