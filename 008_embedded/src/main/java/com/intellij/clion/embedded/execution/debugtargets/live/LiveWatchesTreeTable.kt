package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.execution.ui.RunnerLayoutUi
import com.intellij.execution.ui.layout.PlaceInGrid
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.util.Disposer
import com.intellij.ui.components.panels.Wrapper
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.panel

/**
 * Unused by the shown code in this file; changing it has no effect here.
 */
private const val SAMPLING_OVERLAP_THRESHOLD: Int = 100

internal fun addLiveContent(ui: RunnerLayoutUi, session: LiveWatchesDebugSession) {
  val treeTable = LiveWatchesTreeTable(session)
  // Ties the tree table's lifetime to the debug process UI disposable, so it is disposed with the
  // session UI.
  Disposer.register(session.debugProcess.uiDisposable, treeTable)
  val toolbar = ActionManager.getInstance().createActionToolbar("toolbar", treeTable.toolbarActions, false)
  // The toolbar's actions resolve their data context from the tree table, not from the toolbar
  // itself.
  toolbar.targetComponent = treeTable
  val panel = panel {
    row {
      cell(Wrapper(toolbar.component)).align(AlignY.TOP)
      scrollCell(treeTable).align(Align.FILL)
    }.resizableRow()
    row { cell(treeTable.samplingOverlapPanel).align(AlignX.FILL) }
  }
  val content = ui.createContent("liveWatches", panel, EmbeddedBundle.message("livewatches.tab.title"), null, null)
  content.isCloseable = false
  // Lets code holding only the content find the tree table through this key.
  content.putUserData(LiveWatchesTreeTable.LIVE_WATCHES_TREE_TABLE_KEY, treeTable)
  ui.addContent(content, 10, PlaceInGrid.right, false)
  // Closing the runner layout's content manager disposes the debug process UI disposable, and with
  // it the tree table.
  Disposer.register(ui.contentManager, session.debugProcess.uiDisposable)
}
