/*
 * Plugs into symbol search in Search Everywhere. It supplies a GotoSymbolModel2 whose disposal is
 * tied to this module, and sends picked ProtocolNavigationItem entries to an
 * RdDotnetGlobalRequestor. The requestor reads the "everywhere" scope through a lambda over
 * currentSearchEverywhereAction. That lambda sees the last toggle action passed to
 * currentSearchEverywhereToggledActionChanged, and false before any. The other hooks return their
 * input unchanged, return null or add nothing, and dispose only calls the inherited
 * implementation.
 */
package com.intellij.clion.radler.core.globalNavigation

import com.intellij.ide.actions.searcheverywhere.AbstractGotoSEContributor
import com.intellij.ide.actions.searcheverywhere.ExtendedInfo
import com.intellij.ide.actions.searcheverywhere.FoundItemDescriptor
import com.intellij.ide.actions.searcheverywhere.SearchEverywhereContributorModule
import com.intellij.ide.actions.searcheverywhere.SearchEverywhereToggleAction
import com.intellij.ide.util.gotoByName.FilteringGotoByModel
import com.intellij.ide.util.gotoByName.GotoSymbolModel2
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

private val LOG: Logger = Logger.getInstance(RadSymbolSearchEverywhereContributorModule::class.java)

/**
 * gotoKey defaults to the GlobalGotoSymbol kind, so the requestor works with symbols rather than
 * types unless another key is given.
 */
class RadSymbolSearchEverywhereContributorModule(initEvent: AnActionEvent, gotoKey: GotoKindEnumKey = GotoKindEnumKey(GotoKind.GlobalGotoSymbol)) : SearchEverywhereContributorModule {

  private var currentSearchEverywhereAction: SearchEverywhereToggleAction? = null

  // The project!! throws when the action event carries no project, so this module can only be
  // built from an event that has one.
  private val myProtocolProcessor: RdDotnetGlobalRequestor = RdDotnetGlobalRequestor(
    initEvent.project!!,
    this@RadSymbolSearchEverywhereContributorModule,
    gotoKey
  ) {
    // Evaluated on each call, so a later toggle change is picked up without rebuilding the
    // requestor; it gives false until a toggle action has been set.
    currentSearchEverywhereAction?.isEverywhere ?: false
  }

  // Adds nothing beyond the inherited dispose. The model registered in createCustomModel is
  // disposed along with this module through Disposer.
  override fun dispose() {
    super.dispose()
  }

  // Keeps only the newest action; each call overwrites the previous one.
  fun currentSearchEverywhereToggledActionChanged(newAction: SearchEverywhereToggleAction) {
    currentSearchEverywhereAction = newAction
  }

  override fun mixinExtendedInfo(baseExtendedInfo: ExtendedInfo): ExtendedInfo = baseExtendedInfo

  // Only ProtocolNavigationItem entries reach the requestor, and its Boolean? is returned as is.
  // Any other item gets null from this module.
  override fun processSelectedItem(item: Any, modifiers: Int, searchTest: String): Boolean? {
    if (item is ProtocolNavigationItem) {
      return myProtocolProcessor.processSelectedItem(item)
    }
    return null
  }

  override fun getOverridingElementRenderer(parent: Disposable): ListCellRenderer<in Any>? {
    return null
  }

  // Contributes no elements; pattern and progressIndicator go unused, so results come from the
  // model built in createCustomModel.
  override fun perProductFetchWeightedElements(
    pattern: String,
    progressIndicator: ProgressIndicator,
    consumer: Processor<in FoundItemDescriptor<Any>>
  ) {
  }

  // The weight is returned unchanged, e.g. 80 stays 80.
  override fun adjustFoundElementWeight(element: Any, weight: Int) = weight

  // Returns null without a project. Otherwise the model gets this module as its Disposer parent.
  // If that registration throws IncorrectOperationException, a warning is logged and no model is
  // returned.
  override fun createCustomModel(project: Project?, contributor: AbstractGotoSEContributor): FilteringGotoByModel<LanguageRef>? {
    project ?: return null
    val model = GotoSymbolModel2(project, this)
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
