// Stand-in for the absent IDE host: the Search Everywhere symbol tab holding per-product modules.
package com.intellij.ide.actions.searcheverywhere;

import com.intellij.openapi.actionSystem.AnActionEvent;
import java.util.List;

public class SymbolSearchEverywhereContributor extends AbstractGotoSEContributor implements WeightedSearchEverywhereContributor<Object> {
  private final AnActionEvent initEvent;
  private final List<? extends SearchEverywhereContributorModule> modules;

  public SymbolSearchEverywhereContributor(AnActionEvent initEvent, List<? extends SearchEverywhereContributorModule> modules) {
    this.initEvent = initEvent;
    this.modules = modules;
  }

  public List<? extends SearchEverywhereContributorModule> getModules() { return modules; }
}
