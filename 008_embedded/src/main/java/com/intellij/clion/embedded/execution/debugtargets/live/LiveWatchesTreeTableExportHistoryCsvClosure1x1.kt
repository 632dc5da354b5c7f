/*
 * Runs as the body of the background progress started by exportHistoryCsv. It builds the CSV off
 * the EDT, with a time column and one column per watch, and switches to the EDT only to write the
 * text and open the file.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.progress.checkCanceled
import com.intellij.openapi.vfs.writeText
import com.intellij.testFramework.LightVirtualFile
import com.intellij.util.PathUtil
import com.intellij.util.text.DateFormatUtil
import com.intellij.util.ui.tree.TreeUtil
import com.opencsv.CSVWriter
import java.io.StringWriter
import java.util.Locale
import javax.swing.tree.TreeNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes the recorded watch history as CSV into a light file and opens it in an editor. */
internal class LiveWatchesTreeTableExportHistoryCsvClosure1x1(
  private val treeTable: LiveWatchesTreeTable,
  private val fileEditorManager: FileEditorManager,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val name = PathUtil.suggestFileName("liveWatchesHistory_${DateFormatUtil.formatTimeWithSeconds(System.currentTimeMillis())}") + ".csv"
    val exportFile = LightVirtualFile(name)

    // The traversal also reaches nested items; the root is excluded, and tree order sets the
    // column order.
    val items = TreeUtil.treeNodeTraverser(treeTable.root as TreeNode)
      .mapNotNull { if (it === treeTable.root) null else it as? LiveWatchesItem }
      .toList()
    val str = StringWriter()
    CSVWriter(str).use {
      val lbl = listOf(EmbeddedBundle.message("export.livewatches.time.label")) + items.map { it.expression }
      it.writeNext(lbl.toTypedArray(), false)
      for (sampling in treeTable.history) {
        if (!sampling.isEmpty()) {
          checkCanceled()
          // Milliseconds printed as seconds.millis, for example 12345 becomes "12.345"; a null
          // Locale means no localization.
          val timestamp = String.format(null as Locale?, "%d.%03d", sampling.timestamp / 1000, sampling.timestamp % 1000)
          // Ticks with no values are skipped; an item with no value in a tick gets "-".
          val values = listOf(timestamp) + items.map { sampling[it.exprId] ?: "-" }
          it.writeNext(values.toTypedArray(), false)
        }
      }
    }

    // Writing the file needs a write action on the EDT; the file opens without taking focus.
    withContext(Dispatchers.EDT) {
      edtWriteAction {
        exportFile.writeText(str.toString())
      }
      fileEditorManager.openFile(exportFile, false)
    }
  }
}
