/*
 * Plugs into class search in Search Everywhere. It supplies a GotoClassModel2 whose disposal is
 * tied to this module, and sends picked ProtocolNavigationItem entries to an
 * RdDotnetGlobalRequestor. The requestor learns the "everywhere" scope through a lambda that reads
 * currentSearchEverywhereAction. That lambda sees whichever toggle action was last passed to
 * currentSearchEverywhereToggledActionChanged, and false before any has been passed. The other
 * hooks return their input unchanged, return null or add nothing.
 */
package com.intellij.clion.radler.core.globalNavigation

import com.intellij.ide.actions.searcheverywhere.AbstractGotoSEContributor
import com.intellij.ide.actions.searcheverywhere.ExtendedInfo
import com.intellij.ide.actions.searcheverywhere.FoundItemDescriptor
import com.intellij.ide.actions.searcheverywhere.SearchEverywhereContributorModule
import com.intellij.ide.actions.searcheverywhere.SearchEverywhereToggleAction
import com.intellij.ide.util.gotoByName.FilteringGotoByModel
import com.intellij.ide.util.gotoByName.GotoClassModel2
import com.intellij.ide.util.gotoByName.LanguageRef
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.util.IncorrectOperationException
import com.intellij.util.Processor
import com.jetbrains.rd.ide.model.GotoKind
import com.jetbrains.rd.ide.model.GotoKindEnumKey
import com.jetbrains.rdclient.gotoType.ProtocolNavigationItem
import com.jetbrains.rider.globalNavigation.RdDotnetGlobalRequestor

import javax.swing.ListCellRenderer

private val LOG: Logger = Logger.getInstance(RadClassSearchEverywhereContributorModule::class.java)

/**
 * gotoKey defaults to the GlobalGotoType kind. The symbol module uses the same pattern with
 * GlobalGotoSymbol.
 */
class RadClassSearchEverywhereContributorModule(initEvent: AnActionEvent, gotoKey: GotoKindEnumKey = GotoKindEnumKey(GotoKind.GlobalGotoType)) : SearchEverywhereContributorModule {

  private var currentSearchEverywhereAction: SearchEverywhereToggleAction? = null

  // The project!! throws when the action event has no project, so building this module needs an
  // event that carries one.
  private val myProtocolProcessor: RdDotnetGlobalRequestor = RdDotnetGlobalRequestor(
    initEvent.project!!,
    this@RadClassSearchEverywhereContributorModule,
    gotoKey
  ) {
    // This runs again on each call, so a later toggle change is seen without rebuilding the
    // requestor. It yields false while no toggle action has been set.
    currentSearchEverywhereAction?.isEverywhere ?: false
  }

  // Only the most recent action is kept; each call replaces the one before.
  fun currentSearchEverywhereToggledActionChanged(newAction: SearchEverywhereToggleAction) {
    currentSearchEverywhereAction = newAction
  }

  override fun mixinExtendedInfo(baseExtendedInfo: ExtendedInfo): ExtendedInfo = baseExtendedInfo

  // Only ProtocolNavigationItem entries are passed to the requestor. For any other item this
  // module gives null as its result.
  override fun processSelectedItem(item: Any, modifiers: Int, searchTest: String): Boolean? {
    if (item is ProtocolNavigationItem) {
      return myProtocolProcessor.processSelectedItem(item)
    }
    return null
  }

  override fun getOverridingElementRenderer(parent: Disposable): ListCellRenderer<in Any>? {
    return null
  }

  // Adds no elements of its own; pattern and progressIndicator are not used, so results come from
  // the model built by createCustomModel.
  override fun perProductFetchWeightedElements(
    pattern: String,
    progressIndicator: ProgressIndicator,
    consumer: Processor<in FoundItemDescriptor<Any>>
  ) {
  }

  // Weights pass through unchanged, e.g. 120 stays 120.
  override fun adjustFoundElementWeight(element: Any, weight: Int) = weight

  // Returns null when there is no project. Otherwise the model is registered as a child of this
  // module, so disposing the module disposes the model. If Disposer rejects the registration, the
  // warning is logged and no model is returned.
  override fun createCustomModel(project: Project?, contributor: AbstractGotoSEContributor): FilteringGotoByModel<LanguageRef>? {
    project ?: return null
    val model = GotoClassModel2(project)
    try {
      Disposer.register(this, model)
    }
    catch (e: IncorrectOperationException) {
      LOG.warn("Failed to register model with Disposer", e)
      return null
    }
    return model
  }
}
