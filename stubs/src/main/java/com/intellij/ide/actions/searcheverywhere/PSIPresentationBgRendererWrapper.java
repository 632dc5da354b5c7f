// Stand-in for the absent IDE host: wraps a tab for background rendering when the host asks for it (never here).
package com.intellij.ide.actions.searcheverywhere;

public final class PSIPresentationBgRendererWrapper {
  public static <I> WeightedSearchEverywhereContributor<I> wrapIfNecessary(WeightedSearchEverywhereContributor<I> contributor) {
    return contributor;
  }
}
