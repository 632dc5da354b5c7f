package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess
import com.jetbrains.cidr.execution.debugger.getCidrCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.awt.BorderLayout
import javax.swing.JPanel

/** The peripheral view of a debug session: its toolbar actions over the SVD tree table. */
class SvdPanel(val process: CidrDebugProcess, private val scope: CoroutineScope) : JPanel(BorderLayout()) {
  val treeTable = SvdTreeTable(process)
  val actions: List<AnAction> = setupActions()

  init {
    add(treeTable, BorderLayout.CENTER)
  }

  private fun setupActions(): List<AnAction> = listOf(
    object : DumbAwareAction(EmbeddedBundle.message("svd.panel.configure"), null, AllIcons.General.Settings) {
      override fun actionPerformed(e: AnActionEvent) {
        scope.launch { SvdPanelSetupActionsActionPerformedClosure3x1(this@SvdPanel).invoke(this) }
      }
    },
    ExportCsvToClipboardAction { treeTable.exportCsv(it) })

  companion object {
    const val PERIPHERALS_CONTENT_ID = "peripherals"

    /** Adds the peripheral view to a debug session's tab, on the process's session scope. */
    fun registerPeripheralTab(process: CidrDebugProcess, ui: com.intellij.execution.ui.RunnerLayoutUi) {
      val panel = SvdPanel(process, process.session.getCidrCoroutineScope())
      val content = ui.createContent(PERIPHERALS_CONTENT_ID, panel, EmbeddedBundle.message("svd.panel.title"), null, null)
      content.isCloseable = false
      ui.addContent(content, 0, com.intellij.execution.ui.layout.PlaceInGrid.right, false)
    }
  }

  /** The session's layout was restored: the peripherals are chosen again. */
  fun notifyStateRestored() {
    scope.launch { SvdPanelNotifyStateRestoredClosure1x1(this@SvdPanel).invoke(this) }
  }

  /** Lets the user choose the files and peripherals shown; once chosen, logs the view shown and reads the values. */
  suspend fun configureSvd() {
    if (!SvdShowHideDialog.showHideNodes(treeTable)) return
    PeripheralViewUsagesCollector.PERIPHERAL_VIEW_SHOWN.log(process.project, treeTable.activeCount)
    treeTable.refreshValues()
  }
}
