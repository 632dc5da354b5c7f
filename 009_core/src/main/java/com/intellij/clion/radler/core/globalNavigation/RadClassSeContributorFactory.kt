/*
 * Builds the class-search contributor for Search Everywhere: the platform's
 * ClassSearchEverywhereContributor gets one RadClassSearchEverywhereContributorModule made from
 * the same action event, and the result is handed to
 * PSIPresentationBgRendererWrapper.wrapIfNecessary.
 */
package com.intellij.clion.radler.core.globalNavigation

import com.intellij.ide.actions.searcheverywhere.ClassSearchEverywhereContributor
import com.intellij.ide.actions.searcheverywhere.PSIPresentationBgRendererWrapper
import com.intellij.ide.actions.searcheverywhere.SearchEverywhereContributorFactory
import com.intellij.ide.actions.searcheverywhere.WeightedSearchEverywhereContributor
import com.intellij.openapi.actionSystem.AnActionEvent

class RadClassSeContributorFactory : SearchEverywhereContributorFactory<Any> {
  /**
   * Each call makes a new module and contributor pair, so no module state is shared between Search
   * Everywhere sessions.
   */
  override fun createContributor(initEvent: AnActionEvent): WeightedSearchEverywhereContributor<Any> =
    PSIPresentationBgRendererWrapper.wrapIfNecessary(
      ClassSearchEverywhereContributor(initEvent, listOf(RadClassSearchEverywhereContributorModule(initEvent)))
    )
}
