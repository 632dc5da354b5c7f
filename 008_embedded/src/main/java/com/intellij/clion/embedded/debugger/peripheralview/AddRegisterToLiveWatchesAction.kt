/*
 * An action that adds the register selected in the peripheral (SVD) tree to the live watches view.
 * update enables it only when the last selected node is a readable SvdRegister and the session UI
 * has a live watches content. actionPerformed repeats those checks and returns quietly if any
 * fails. It then builds a display name from the selection path, adds the register and brings the
 * live watches content to the front.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesTreeTable
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

class AddRegisterToLiveWatchesAction(private val svdTreeTable: SvdTreeTable) :
  DumbAwareAction(EmbeddedBundle.messagePointer("action.add.to.live.watches.text"), AllIcons.Debugger.AddToWatch) {

  /**
   * update reads the Swing tree selection, so it is run on the event dispatch thread.
   */
  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  override fun update(e: AnActionEvent) {
    val readableRegisterSelected = svdTreeTable.tree.lastSelectedPathComponent?.let { (it as? SvdRegister)?.access?.isReadable } == true
    e.presentation.isEnabled = readableRegisterSelected && LiveWatchesTreeTable.findLiveWatchesContent(svdTreeTable.process.session.ui) != null
  }

  override fun actionPerformed(e: AnActionEvent) {
    val path = svdTreeTable.tree.selectionPath ?: return
    val register = path.lastPathComponent as? SvdRegister ?: return
    if (!register.access.isReadable) return
    val liveWatchesContent = LiveWatchesTreeTable.findLiveWatchesContent(svdTreeTable.process.session.ui) ?: return
    val liveWatchesTreeTable = LiveWatchesTreeTable.findLiveWatchesTreeTable(liveWatchesContent) ?: return
    // The root and file nodes are dropped and unnamed nodes are skipped, so a path root, file,
    // peripheral GPIOA, register ODR gives "GPIOA | ODR".
    val qualifiedName = path.path
      .filterNot { it is SvdRoot || it is SvdFile }
      .mapNotNull { (it as? SvdNode<*>)?.name }
      .joinToString(" | ")
    // A path with no named node left gives an empty name, and nothing is added.
    if (qualifiedName.isEmpty()) return
    liveWatchesTreeTable.addLiveRegister(qualifiedName, register)
    liveWatchesContent.manager?.setSelectedContent(liveWatchesContent, true)
  }
}
