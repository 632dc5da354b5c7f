// Stand-in for the host's API: the fix that adds the #include a symbol needs.
package com.jetbrains.cidr.lang.quickfixes;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiFile;
import java.util.List;

public abstract class OCImportSymbolFix implements IntentionAction {
  public abstract List<? extends AutoImportItem> getAutoImportItems();

  /** The popup title and whether more follows. */
  public abstract Pair<String, Boolean> getText(boolean popup);

  public interface AutoImportItem {
    void invoke(Project project, PsiFile file);

    Pair<String, String> getTitleAndLocation();
  }
}
