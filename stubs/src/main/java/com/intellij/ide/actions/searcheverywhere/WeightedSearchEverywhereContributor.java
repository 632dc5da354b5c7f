// Stand-in for the absent IDE host: a Search Everywhere tab giving weighted results.
package com.intellij.ide.actions.searcheverywhere;

public interface WeightedSearchEverywhereContributor<I> {
}
