// Stand-in for the absent IDE host: a per-product module plugged into a Search Everywhere tab.
package com.intellij.ide.actions.searcheverywhere;

import com.intellij.ide.util.gotoByName.FilteringGotoByModel;
import com.intellij.ide.util.gotoByName.LanguageRef;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.util.Processor;
import javax.swing.ListCellRenderer;

public interface SearchEverywhereContributorModule extends Disposable {
  ExtendedInfo mixinExtendedInfo(ExtendedInfo baseExtendedInfo);

  Boolean processSelectedItem(Object item, int modifiers, String searchText);

  ListCellRenderer<? super Object> getOverridingElementRenderer(Disposable parent);

  void perProductFetchWeightedElements(String pattern, ProgressIndicator progressIndicator,
                                       Processor<? super FoundItemDescriptor<Object>> consumer);

  int adjustFoundElementWeight(Object element, int weight);

  FilteringGotoByModel<LanguageRef> createCustomModel(Project project, AbstractGotoSEContributor contributor);

  @Override
  default void dispose() {}
}
