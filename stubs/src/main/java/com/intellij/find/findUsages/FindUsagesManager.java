// Stand-in for the host's API: picks the find-usages handler for an element.
package com.intellij.find.findUsages;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class FindUsagesManager {
  private final Project project;

  public FindUsagesManager(Project project) { this.project = project; }

  public FindUsagesHandler getFindUsagesHandler(PsiElement element, boolean forHighlightUsages) {
    return element == null ? null : new FindUsagesHandler(element);
  }
}
