// Stand-in for the absent IDE host: the "everywhere" (include non-project items) toggle of a Search Everywhere tab.
package com.intellij.ide.actions.searcheverywhere;

public interface SearchEverywhereToggleAction {
  boolean isEverywhere();
}
