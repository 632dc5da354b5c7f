// Stand-in for the absent IDE host: creates a Search Everywhere tab for an action event.
package com.intellij.ide.actions.searcheverywhere;

import com.intellij.openapi.actionSystem.AnActionEvent;

public interface SearchEverywhereContributorFactory<I> {
  WeightedSearchEverywhereContributor<I> createContributor(AnActionEvent initEvent);
}
